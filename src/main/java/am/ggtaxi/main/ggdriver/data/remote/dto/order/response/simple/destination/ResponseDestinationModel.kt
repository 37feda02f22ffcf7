/*
 * Decodes a destination from JSON, reading the latitude and longitude keys into lat and lng, and
 * converts it into the domain DestinationModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.destination

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.destination.DestinationModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseDestinationModel(
    @SerialName("latitude") val lat: Double? = null,
    @SerialName("longitude") val lng: Double? = null,
    val address: String? = null
) : DomainMapper<DestinationModel> {
    /**
     * Passes all three values through as they are, so any coordinate or address absent from the
     * JSON stays null in the domain model.
     */
    override fun mapToDomainModel(): DestinationModel {
        return DestinationModel(
            lat = lat,
            lng = lng,
            address = address
        )
    }
}
