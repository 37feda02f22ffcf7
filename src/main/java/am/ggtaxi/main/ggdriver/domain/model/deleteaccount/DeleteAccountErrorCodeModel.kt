/*
 * Serializable holder for an optional account-deletion error status, which defaults to null when
 * the field is absent.
 */
package am.ggtaxi.main.ggdriver.domain.model.deleteaccount

import am.ggtaxi.main.ggdriver.enums.DeleteAccountErrorStatus
import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountErrorCodeModel(
    val status: DeleteAccountErrorStatus? = null
)
