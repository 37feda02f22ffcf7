/*
 * Serializable request body pairing a reason id with an order id; both fields are required and
 * read-only.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.main.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestCancelReasonModel(
    val reasonId: Int,
    val orderId: String,
)
