/*
 * Serializable request body that carries one order identifier as its orderId field.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.main.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestOrderShownModel(
    val orderId: String
)
