/*
 * Wraps the error code model for serialization, and codeModel defaults to null when it is absent.
 */
package am.ggtaxi.main.ggdriver.domain.model.deleteaccount

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountErrorModel(
    val codeModel: DeleteAccountErrorCodeModel? = null
)
