/*
 * Serializable request body sending a shuttle id together with latitude and longitude as doubles.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestShuttleOrderComplete(
    val shuttleId: Int,
    val lat: Double,
    val lng: Double
)
