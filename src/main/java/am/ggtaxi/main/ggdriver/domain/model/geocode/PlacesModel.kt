/*
 * Wraps one optional PlaceModel under the places key; it stays null when absent.
 */
package am.ggtaxi.main.ggdriver.domain.model.geocode

import kotlinx.serialization.Serializable

@Serializable
data class PlacesModel(
    val places: PlaceModel? = null
)
