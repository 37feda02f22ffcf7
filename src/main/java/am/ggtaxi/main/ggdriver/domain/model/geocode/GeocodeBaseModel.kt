/*
 * Serializable wrapper around a list of places; when the key is absent, the list decodes to null.
 */
package am.ggtaxi.main.ggdriver.domain.model.geocode

import kotlinx.serialization.Serializable

@Serializable
data class GeocodeBaseModel (
    val places: List<GeocodeDataModel>? = null
)
