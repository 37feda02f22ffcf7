/*
 * Kotlinx-serializable holder of a string order id, an integer rate and a non-null comment.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.invoice.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestRateOrder(
    val orderId: String,
    val rate: Int,
    val comment: String
)
