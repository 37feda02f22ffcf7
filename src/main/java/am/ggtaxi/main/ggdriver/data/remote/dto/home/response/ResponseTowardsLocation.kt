/*
 * Decodes an optional coordinate pair and converts it into the domain TowardsLocation, copying
 * each value as is, nulls included.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.home.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.home.TowardsLocation
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON missing either key still decodes.
 */
@Serializable
data class ResponseTowardsLocation(
    private val lat: Double? = null,
    private val lng: Double? = null
) : DomainMapper<TowardsLocation> {
    override fun mapToDomainModel(): TowardsLocation {
        return TowardsLocation(
            lat = lat,
            lng = lng
        )
    }
}
