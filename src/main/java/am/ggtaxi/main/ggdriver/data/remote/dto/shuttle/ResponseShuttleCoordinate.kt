/*
 * Deserializes one shuttle point from JSON and converts it to a domain ShuttleCoordinate with all
 * four values passed through unchanged.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleCoordinate
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so JSON missing any key still decodes and yields nulls.
 */
@Serializable
data class ResponseShuttleCoordinate(
    private val id: Int? = null,
    private val lat: Double? = null,
    private val lng: Double? = null,
    private val address: String? = null,
) : DomainMapper<ShuttleCoordinate> {
    override fun mapToDomainModel(): ShuttleCoordinate {
        return ShuttleCoordinate(id, lat, lng, address)
    }
}
