/*
 * Decodes a shuttle order payload from the remote API and turns it into the domain
 * ShuttleOrderModel. Nested destination, tariff details and address entries are converted by their
 * own mapToDomainModel calls, and a simple order state is derived from the status id.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.shuttle.order.response

import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.address.ResponseOrderAddressModel
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import am.ggtaxi.main.ggdriver.newPartner.utils.getSimpleOrderState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the payload still decode; the longitude,
 * latitude, shuttleStatusId and extraWaitTime keys map to shorter property names through
 * SerialName.
 */
@Serializable
data class ResponseShuttleOrderModel(
    private var destination: ResponseOrderDestinationModel? = null,
    private var shuttleId: Int? = null,
    private val address: String? = null,
    private val dispatchTime: String? = null,
    @SerialName("longitude")
    private val lng: Double? = null,
    @SerialName("latitude")
    private val lat: Double? = null,
    private val carType: Int? = null,
    private val tariffDetails: ResponseOrderTariffDetailModel? = null,
    @SerialName("shuttleStatusId")
    private var statusId: Int? = null,
    private val seatsLeft: Int? = null,
    @SerialName("extraWaitTime")
    private val waitTime: Int? = null,
    var addresses: List<ResponseOrderAddressModel>? = null,
) : DomainMapper<ShuttleOrderModel> {
    override fun mapToDomainModel(): ShuttleOrderModel {
        // Arguments are positional, so their order must match the ShuttleOrderModel constructor.
        // statusId is passed both raw and through getSimpleOrderState, and a null nested object or
        // address list stays null rather than becoming empty.
        return ShuttleOrderModel(
            destination?.mapToDomainModel(),
            shuttleId,
            address,
            dispatchTime,
            lng,
            lat,
            carType,
            tariffDetails?.mapToDomainModel(),
            statusId,
            seatsLeft,
            waitTime,
            getSimpleOrderState(statusId),
            addresses?.map { it.mapToDomainModel() }
        )
    }
}
