/*
 * Handles an order socket event by storing its order data on the view model before passing the
 * whole order-state model to onNewOrder.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.socket.SocketEvent
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel

suspend fun socketOrderEventHandler(
    event: SocketEvent?,
    model: DriverMainActivityViewModel,
    onNewOrder: (value: OrderStateInfoModel) -> Unit
) {
    // The caller must pass a SocketEvent.OrderEvent; a null or any other event makes this cast
    // throw.
    val orderEvent = (event as SocketEvent.OrderEvent).orderStateInfoModel
    val simpleOrder = orderEvent.baseOrderData?.orderData

    model.newSimpleOrder = simpleOrder
    onNewOrder(orderEvent)
}
