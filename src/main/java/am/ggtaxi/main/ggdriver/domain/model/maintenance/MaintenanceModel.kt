/*
 * Serializable message plus retryAfter; neither has a default, so decoded data must supply both.
 */
package am.ggtaxi.main.ggdriver.domain.model.maintenance

import kotlinx.serialization.Serializable

@Serializable
data class MaintenanceModel(
    var message: String,
    val retryAfter: Long
)
