/*
 * Holds string-keyed lists of geocode results in one kotlinx-serializable object, so the whole map
 * is encoded and decoded together.
 */
package am.ggtaxi.main.ggdriver.domain.model.geocode.local

import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeDataModel
import kotlinx.serialization.Serializable

@Serializable
data class GeocodeMapWrapper(
    val geocodeMap: Map<String, List<GeocodeDataModel>>
)
