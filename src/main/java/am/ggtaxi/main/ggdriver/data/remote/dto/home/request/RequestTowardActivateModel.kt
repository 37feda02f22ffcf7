/*
 * Serializable request body with a required address string and nullable latitude and longitude
 * coordinates.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.home.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestTowardActivateModel(
    val address: String,
    val lat: Double?,
    val lng: Double?
)
