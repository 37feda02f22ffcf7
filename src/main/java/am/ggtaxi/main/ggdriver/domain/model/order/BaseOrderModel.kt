/*
 * Groups a plain order, a shuttle order and a list of extra integers; every field is nullable and
 * defaults to null.
 */
package am.ggtaxi.main.ggdriver.domain.model.order

import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import java.io.Serializable

/**
 * Both kotlinx and Java serialization apply, so nested types need to support both.
 */
@kotlinx.serialization.Serializable
data class BaseOrderModel(
    var orderData: SimpleOrderModel? = null,
    val shuttleOrderData: ShuttleOrderModel? = null,
    var extraOrders: ExtraOrdersModel? = null
) : Serializable
