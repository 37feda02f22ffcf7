/*
 * Serializable request body that carries a single order ID.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestOrderStateModel(private val orderId: Int)
