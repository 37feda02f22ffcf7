/*
 * Holds one order's data for kotlinx serialization and java.io.Serializable, with every field
 * defaulted so payloads missing keys still decode. Two helpers read this state: one checks the
 * order options for a time detail, and the other computes the cash due after a promo. Several
 * fields are var, so promo and other values can change after construction and alter later results.
 */
package am.ggtaxi.main.ggdriver.domain.model.order

import am.ggtaxi.main.ggdriver.domain.model.local.DELIVERY_ORDER
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel
import am.ggtaxi.main.ggdriver.domain.model.order.car.CarModel
import am.ggtaxi.main.ggdriver.domain.model.order.car.CarTypeModel
import am.ggtaxi.main.ggdriver.domain.model.order.destination.DestinationModel
import am.ggtaxi.main.ggdriver.domain.model.order.infochange.InfoChangedModel
import am.ggtaxi.main.ggdriver.domain.model.order.misc.MiscModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import am.ggtaxi.main.ggdriver.domain.model.order.payment.PaymentModel
import am.ggtaxi.main.ggdriver.domain.model.order.pickup.PickUpDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.order.promo.PromoModel
import am.ggtaxi.main.ggdriver.domain.model.order.surge.SurgeModel
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.TariffDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.TariffModel
import am.ggtaxi.main.ggdriver.domain.model.order.user.CustomerModel
import am.ggtaxi.main.ggdriver.domain.model.order.user.DriverModel

import kotlinx.serialization.Serializable

@Serializable
data class SimpleOrderModel(
    val carModel: CarModel? = null,
    val user: CustomerModel? = null,
    val carType: CarTypeModel? = null,
    val driver: DriverModel? = null,
    val tariff: TariffModel? = null,
    val paymentMethod: PaymentModel? = null,
    val fareEstimate: Double? = null,
    val userId: Int? = null,
    var orderId: Int? = null,
    val address: String? = null,
    val comment: String? = null,
    val lng: Double? = null,
    val lat: Double? = null,
    var surgeModel: SurgeModel? = null,
    var misc: MiscModel? = null,
    val tariffDetails: TariffDetailsModel? = null,
    var statusId: Int? = null,
    val county: String? = null,
    var dnd: Boolean = false,
    var destination: DestinationModel? = null,
    var promo: PromoModel? = null,
    val infoChanged: InfoChangedModel? = null,
    var completedFare: Double? = null,
    var completedWaitTime: Int? = null,
    var completedDistance: String? = null,
    var isWaiting: Boolean? = null,
    val orderOptions: List<OrderOptionModel>? = null,
    var pickUpDetails: PickUpDetailsModel? = null,
    var addresses: List<OrderAddressModel>? = null,
    var extraOrders: ExtraOrdersModel? = null
) : java.io.Serializable {

    /**
     * True when at least one option has a non-null details.time. A null or empty orderOptions
     * gives false.
     */
    fun hasOptionsWithTime(): Boolean {
        return orderOptions?.any { it.details?.time != null } ?: false
    }

    /**
     * Sets the base total by order type, then applies promo. With no promo, the base returns
     * unchanged. A null promo amount counts as 0, so there is no discount.
     */
    fun getTotalCashWithPromo(tempTotalCash: Double, orderType: Int?): Double {
        var totalCash = tempTotalCash
        // Order type 2 is priced from the fare estimate
        when (orderType) {
            // A null fareEstimate makes a delivery total 0.0, whatever tempTotalCash was passed
            // in.
            DELIVERY_ORDER -> totalCash = fareEstimate ?: 0.0
        }

        val currentPromo = this.promo ?: return totalCash
        val promoAmount = currentPromo.amount ?: 0.0

        // Promo type 1 is a fractional discount, type 2 a fixed amount
        totalCash = when (currentPromo.type) {
            // With total 1000 and amount 0.1, the result is 900. An amount above 1 would go
            // negative, so it is clamped to 0.
            1 -> ((1 - promoAmount) * totalCash).coerceAtLeast(0.0)
            // With total 1000 and amount 1200, the result is -200, clamped to 0.
            2 -> (totalCash - promoAmount).coerceAtLeast(0.0)
            else -> totalCash
        }

        return totalCash
    }
}
