/*
 * Describes an order as the server sends it in JSON and turns it into the domain SimpleOrderModel.
 * kotlinx.serialization fills each property from the key in its @SerialName, and every property
 * has a default, so keys absent from the payload decode without error. mapToDomainModel then
 * builds the domain object, asking each nested response model to map itself. Several properties
 * are var, so code holding an instance can change them after decoding, and the mapper reads
 * whatever values they hold when it runs.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple

import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.address.ResponseOrderAddressModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.car.ResponseCarModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.car.ResponseCarTypeModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.destination.ResponseDestinationModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.infochange.ResponseInfoChangedModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.misc.ResponseMiscModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.option.ResponseOrderOptionModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.payment.ResponsePaymentModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.pickup.ResponsePickUpDetailsModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.promo.ResponsePromoModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.surge.ResponseSurgeModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.tariff.ResponseTariffDetailsModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.tariff.ResponseTariffModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.user.ResponseCustomerModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.user.ResponseDriverModel
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseSimpleOrderModel(
    @SerialName("car") val carModel: ResponseCarModel? = null,
    @SerialName("user") val user: ResponseCustomerModel? = null,
    @SerialName("carType") val carTypeModel: ResponseCarTypeModel? = null,
    @SerialName("driver") val driver: ResponseDriverModel? = null,
    @SerialName("tariff") val tariff: ResponseTariffModel? = null,
    @SerialName("payment") val paymentMethod: ResponsePaymentModel? = null,
    @SerialName("fareEstimate") val fareEstimate: Double? = null,
    @SerialName("userId") val userId: Int? = null,
    @SerialName("orderId") var orderId: Int? = null,
    @SerialName("address") val address: String? = null,
    @SerialName("comment") val comment: String? = null,
    @SerialName("longitude") val lng: Double? = null,
    @SerialName("latitude") val lat: Double? = null,
    @SerialName("surge") val surgeModel: ResponseSurgeModel? = null,
    @SerialName("misc") var misc: ResponseMiscModel? = null,
    @SerialName("tariffDetails") val tariffDetails: ResponseTariffDetailsModel? = null,
    @SerialName("statusId") var statusId: Int? = null,
    @SerialName("country") val county: String? = null,
    @SerialName("dnd") var dnd: Boolean? = false,
    @SerialName("destination") val destination: ResponseDestinationModel? = null,
    @SerialName("promo") var promo: ResponsePromoModel? = null,
    @SerialName("change") val infoChanged: ResponseInfoChangedModel? = null,
    @SerialName("fare") var completedFare: Double? = null,
    @SerialName("waitTime") var completedWaitTime: Int? = null,
    @SerialName("distance") var completedDistance: String? = null,
    @SerialName("isWaiting") var isWaiting: Boolean? = null,
    @SerialName("orderOptions") val orderOptions: List<ResponseOrderOptionModel>? = null,
    @SerialName("pickupDetails") var pickUpDetails: ResponsePickUpDetailsModel? = null,
    @SerialName("addresses") var addresses: List<ResponseOrderAddressModel>? = null
) : DomainMapper<SimpleOrderModel> {

    // Each nested model is mapped only when present, through the safe call, so a missing object
    // stays null in the domain model rather than failing. Plain numbers, strings and booleans are
    // copied unchanged. The one value coerced is dnd, where null becomes false. For example,
    // {"orderId":5,"dnd":null} maps to orderId 5, dnd false, and every other field null.
    override fun mapToDomainModel(): SimpleOrderModel {
        // Arguments are passed by name, so their order here need not match the SimpleOrderModel
        // constructor. A property added to this class reaches the domain model only if it is also
        // passed here.
        return SimpleOrderModel(
            carModel = carModel?.mapToDomainModel(),
            driver = driver?.mapToDomainModel(),
            fareEstimate = fareEstimate,
            tariff = tariff?.mapToDomainModel(),
            paymentMethod = paymentMethod?.mapToDomainModel(),
            carType = carTypeModel?.mapToDomainModel(),
            orderId = orderId,
            address = address,
            comment = comment,
            lng = lng,
            lat = lat,
            surgeModel = surgeModel?.mapToDomainModel(),
            misc = misc?.mapToDomainModel(),
            tariffDetails = tariffDetails?.mapToDomainModel(),
            userId = userId,
            statusId = statusId,
            county = county,
            dnd = dnd ?: false,
            destination = destination?.mapToDomainModel(),
            promo = promo?.mapToDomainModel(),
            infoChanged = infoChanged?.mapToDomainModel(),
            completedFare = completedFare,
            completedWaitTime = completedWaitTime,
            completedDistance = completedDistance,
            isWaiting = isWaiting,
            orderOptions = orderOptions?.map { it.mapToDomainModel() },
            pickUpDetails = pickUpDetails?.mapToDomainModel(),
            addresses = addresses?.map {
                // Addresses are mapped one by one in their original order. An empty list maps to
                // an empty list, while a missing list stays null.
                it.mapToDomainModel()
            },
            user = user?.mapToDomainModel()
        )
    }
}
