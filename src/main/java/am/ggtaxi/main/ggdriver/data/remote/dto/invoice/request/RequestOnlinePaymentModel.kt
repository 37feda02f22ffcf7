/*
 * Kotlinx-serializable holder of one integer order id, encoded under the key orderId.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.invoice.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestOnlinePaymentModel(
    val orderId: Int
)
