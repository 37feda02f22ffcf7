/*
 * Serializable place entry whose description and placeId each default to null when absent.
 */
package am.ggtaxi.main.ggdriver.domain.model.geocode

import kotlinx.serialization.Serializable

@Serializable
data class GeocodeDataModel(
    val description: String?=null,
    val placeId: String?=null)
