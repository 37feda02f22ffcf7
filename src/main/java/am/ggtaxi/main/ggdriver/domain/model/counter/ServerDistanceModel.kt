/*
 * Serializable holder of one distance; a missing key decodes as null.
 */
package am.ggtaxi.main.ggdriver.domain.model.counter

import kotlinx.serialization.Serializable

@Serializable
data class ServerDistanceModel(
    var distance: Double? = null
)
