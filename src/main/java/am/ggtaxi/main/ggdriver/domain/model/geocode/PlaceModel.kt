/*
 * Holds a latitude/longitude pair for kotlinx serialization; absent fields decode as 0.0.
 */
package am.ggtaxi.main.ggdriver.domain.model.geocode

import kotlinx.serialization.Serializable

@Serializable
data class PlaceModel(
    val lat: Double = 0.0,
    val lng: Double = 0.0
)
