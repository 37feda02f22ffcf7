/*
 * Serializable request body holding only an integer shuttle id.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestShuttleOrderById(
    val shuttleId: Int
)
