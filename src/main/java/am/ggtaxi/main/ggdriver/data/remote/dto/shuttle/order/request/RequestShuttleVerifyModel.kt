/*
 * Serializable request body combining an integer shuttle id with a string pair code.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestShuttleVerifyModel(
    val shuttleId: Int,
    val pairCode: String
)
