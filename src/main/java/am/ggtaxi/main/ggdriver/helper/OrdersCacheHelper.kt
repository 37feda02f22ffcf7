/*
 * Keeps an in-memory map of order state models keyed by a string id, plus two order ids that use
 * -1 as their unset value. Callers store with setOrder and look up or remove using the same string
 * form of the id.
 */
package am.ggtaxi.main.ggdriver.helper

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel

object OrdersCacheHelper {

    private val ordersMap = mutableMapOf<String, OrderStateInfoModel>()
    var newOrderId: Int = -1
    /**
     * Only setCancelOrderId can change this value, and it stays -1 until that is called.
     */
    var canceledOrderId: Int = -1
        private set

    fun setOrder(orderStateInfoModel: OrderStateInfoModel) {
        // For example, orderType 1 with orderId 42 is stored under "42", replacing any earlier
        // entry. Other types, or a null id along the chain, are ignored without error.
        when (orderStateInfoModel.orderType) {
            // Shuttle orders are keyed by shuttle id, other orders by order id
            3 -> orderStateInfoModel.baseOrderData?.shuttleOrderData?.shuttleId?.let {
                ordersMap[it.toString()] = orderStateInfoModel
            }
            1, 2 -> orderStateInfoModel.baseOrderData?.orderData?.orderId?.let {
                ordersMap[it.toString()] = orderStateInfoModel
            }
        }
    }

    fun getOrderById(orderId: String) = ordersMap[orderId]

    /**
     * Returns a new list of the current values, so later changes to the map do not show in it.
     */
    fun getOrders() = if (ordersMap.isNotEmpty()) ordersMap.values.toList() else listOf()

    fun removeOrderById(orderId: String) {
        ordersMap.remove(orderId)
    }

    fun setCancelOrderId(orderId: Int) {
        canceledOrderId = orderId
    }

}
