/*
 * Deserializes a lat and lng pair and converts it to the domain Location.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.general

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.Location
import kotlinx.serialization.Serializable

@Serializable
data class ResponseLocation(
    private val lat: Double? = null,
    private val lng: Double? = null,
) : DomainMapper<Location> {
    override fun mapToDomainModel(): Location {
        // Absent coordinates stay null and are passed to Location unchanged.
        return Location(lat, lng)
    }
}
