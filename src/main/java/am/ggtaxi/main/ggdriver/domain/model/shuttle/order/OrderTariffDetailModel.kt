/*
 * Serializable tariff details for an order: fare, name, currency and the counter that decides
 * whether price calculation is allowed.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderTariffDetailModel(
    val fare: OrderTariffFareModel? = null,
    val name: String? = null,
    val currency: String? = null,
    val counter: OrderTariffCounterModel? = null
) : java.io.Serializable
