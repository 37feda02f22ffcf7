/*
 * Decodes a destination object from JSON into nullable fields and copies them into an
 * OrderDestinationModel through mapToDomainModel.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.OrderDestinationModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "latitude" and "longitude" fill lat and lng, and any missing key leaves its field
 * null instead of failing to decode.
 */
@Serializable
data class ResponseOrderDestinationModel(
    @SerialName("address")
    private val address: String? = null,
    @SerialName("latitude")
    private val lat: Double? = null,
    @SerialName("longitude")
    private val lng: Double? = null
) : DomainMapper<OrderDestinationModel> {
    override fun mapToDomainModel(): OrderDestinationModel {
        // Values pass through unchanged, including nulls.
        return OrderDestinationModel(
            address = address,
            lat = lat,
            lng = lng
        )
    }
}
