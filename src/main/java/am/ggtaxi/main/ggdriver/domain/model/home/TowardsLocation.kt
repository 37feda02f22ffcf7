/*
 * Serializable latitude and longitude pair; both coordinates default to null when absent from
 * input.
 */
package am.ggtaxi.main.ggdriver.domain.model.home

import kotlinx.serialization.Serializable

@Serializable
data class TowardsLocation(
    val lat: Double? = null,
    val lng: Double? = null,
)
