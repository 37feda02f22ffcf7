/*
 * Holds one shuttle order's location, timing, tariff, seat and state data in a form that both
 * kotlinx serialization and Java serialization can handle.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import kotlinx.serialization.Serializable

/**
 * Only orderState has no default and must always be given; every other field defaults to null, and
 * the var fields can change after construction.
 */
@Serializable
data class ShuttleOrderModel(
    var destination: OrderDestinationModel? = null,
    var shuttleId: Int? = null,
    val address: String? = null,
    val dispatchTime: String? = null,
    val lng: Double? = null,
    val lat: Double? = null,
    val carType: Int? = null,
    val tariffDetails: OrderTariffDetailModel? = null,
    var statusId: Int? = null,
    var seatsLeft: Int? = null,
    val waitTime: Int? = null,
    var orderState: PartnerOrderState,
    var addresses: List<OrderAddressModel>? = null,
) : java.io.Serializable
