/*
 * Mutable holder for an order's state, numeric type and base data; every field starts null.
 */
package am.ggtaxi.main.ggdriver.domain.model.local

import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState

data class OrderStateInfoModel(
    var orderState: PartnerOrderState? = null,
    var orderType: Int? = null,
    var baseOrderData: BaseOrderModel? = null
)
