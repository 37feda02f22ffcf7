/*
 * Pairs optional start and end shuttle points, and the end point serializes under the key
 * endCordinate.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle

import kotlinx.serialization.Serializable

@Serializable
data class ShuttleCoordinates(
    val endCordinate: ShuttleCoordinate? = null,
    val startCoordinate: ShuttleCoordinate? = null
)
