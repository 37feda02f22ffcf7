/*
 * Holds lists of simple and shuttle orders, deserialized with kotlinx.serialization, and builds a
 * BaseOrderModel from one entry of each, chosen by order type.
 */
package am.ggtaxi.main.ggdriver.domain.model.test

import am.ggtaxi.main.ggdriver.domain.model.local.DELIVERY_ORDER
import am.ggtaxi.main.ggdriver.domain.model.local.SHUTTLE_ORDER
import am.ggtaxi.main.ggdriver.domain.model.local.SIMPLE_ORDER
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import kotlinx.serialization.Serializable

@Serializable
data class BaseTestOrderModel(
    val shuttleOrder: List<ShuttleOrderModel>? = null,
    val simpleOrderModel: List<SimpleOrderModel>? = null,
) {
    /**
     * A null list passes null to BaseOrderModel, but a non-null empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    fun convertToBaseOrderModel(orderType: Int): BaseOrderModel =
        when (orderType) {
            SIMPLE_ORDER -> BaseOrderModel(simpleOrderModel?.get(0), shuttleOrder?.get(0))
            // Delivery takes the second simple order, so simpleOrderModel needs at least two
            // entries.
            DELIVERY_ORDER -> BaseOrderModel(simpleOrderModel?.get(1), shuttleOrder?.get(0))
            SHUTTLE_ORDER -> BaseOrderModel(simpleOrderModel?.get(0), shuttleOrder?.get(0))
            else -> BaseOrderModel(simpleOrderModel?.get(0), shuttleOrder?.get(0))
        }
}
