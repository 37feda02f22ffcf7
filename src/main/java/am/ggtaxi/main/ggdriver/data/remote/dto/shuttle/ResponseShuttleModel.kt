/*
 * Decodes a shuttle from server JSON and converts it into the app's ShuttleModel. Serialization
 * fills the private nullable fields, reading name, seats, route and total from those JSON keys,
 * and mapToDomainModel then passes each nested part through its own mapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle

import am.ggtaxi.main.ggdriver.data.remote.dto.general.ResponseLocation
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that lacks any of these keys still decodes.
 */
@Serializable
data class ResponseShuttleModel(
    private val shuttleId: Int? = null,
    @SerialName("name")
    private val shuttleName: ResponseShuttleDestinationModel? = null,
    @SerialName("seats")
    private val seatsCount: Int? = null,
    private val dispatchTime: String? = null,
    private val coordinates: ResponseShuttleCoordinates? = null,
    @SerialName("route")
    private val routeCoordinates: List<ResponseLocation>? = null,
    @SerialName("total")
    private val totalPrice: Int? = null
) : DomainMapper<ShuttleModel> {

    /**
     * Nested parts and route points are mapped only when present, and the total becomes its
     * decimal text, so 1500 gives "1500".
     */
    override fun mapToDomainModel(): ShuttleModel {
        // A missing total stays null rather than becoming the text "null".
        return ShuttleModel(
            shuttleId = shuttleId,
            shuttleName = shuttleName?.mapToDomainModel(),
            seatsCount = seatsCount,
            dispatchTime = dispatchTime,
            coordinates = coordinates?.mapToDomainModel(),
            routeCoordinates = routeCoordinates?.map { it.mapToDomainModel() },
            totalPrice = totalPrice?.toString()
        )
    }
}
