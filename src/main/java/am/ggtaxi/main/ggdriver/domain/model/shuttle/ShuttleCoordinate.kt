/*
 * Serializable shuttle point whose fields all default to null, so any of them may be missing when
 * decoded.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle

import kotlinx.serialization.Serializable

@Serializable
data class ShuttleCoordinate(
    val id: Int? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val address: String? = null
)
