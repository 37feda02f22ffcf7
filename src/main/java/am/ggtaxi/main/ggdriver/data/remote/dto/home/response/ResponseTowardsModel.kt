/*
 * Decodes a status with optional location, address and interval, then maps it to a domain
 * TowardsModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.home.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.home.TowardsModel
import kotlinx.serialization.Serializable

/**
 * Only status lacks a default, so input without it fails to decode.
 */
@Serializable
data class ResponseTowardsModel(
    private val status: Int,
    private val location: ResponseTowardsLocation? = null,
    private val address: String? = null,
    private val interval: Long? = null
) : DomainMapper<TowardsModel> {
    override fun mapToDomainModel(): TowardsModel {
        // A missing location stays null rather than becoming a TowardsLocation with null
        // coordinates.
        return TowardsModel(
            status = status,
            location = location?.mapToDomainModel(),
            address = address,
            interval = interval
        )
    }
}
