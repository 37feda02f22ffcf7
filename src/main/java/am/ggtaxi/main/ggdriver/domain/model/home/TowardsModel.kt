/*
 * Serializable record with a required integer status plus nullable location, address and interval
 * values.
 */
package am.ggtaxi.main.ggdriver.domain.model.home

import kotlinx.serialization.Serializable

@Serializable
data class TowardsModel(
    val status: Int,
    val location: TowardsLocation?,
    val address: String?,
    val interval: Long?,
)
