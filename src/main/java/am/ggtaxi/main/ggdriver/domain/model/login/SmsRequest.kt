/*
 * Holds a hash and count, both nullable, as a kotlinx.serialization class.
 */
package am.ggtaxi.main.ggdriver.domain.model.login

import kotlinx.serialization.Serializable

@Serializable
data class SmsRequest(
    val hash: String?,
    val count: Int?
)
