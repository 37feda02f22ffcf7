/*
 * Each function here sends one app event and its payload to Dispatcher under a fixed EventId, so
 * callers never pick ids or payload types by hand. Subscribers get the event at once, on the
 * caller's thread, through Dispatchable.onEvent.
 */
package am.ggtaxi.main.ggdriver.utils.dispachers

import am.ggtaxi.main.ggdriver.domain.model.local.LocalPaymentStatusModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel

object ActionCreator {

    /**
     * The Boolean is boxed and passed as the event's data.
     */
    fun viviaLocationShare(state: Boolean) {
        Dispatcher.dispatch(EventId.VIVA_LOCATION_SHARE, state)
    }

    fun dismissTopNotification() {
        Dispatcher.dispatch(EventId.DISMISS_TOP_NOTIFICATION)
    }

    fun getOrderInfo() {
        Dispatcher.dispatch(EventId.GET_ORDER_INFO)
    }

    fun newOrderInfo(orderStateInfoModel: OrderStateInfoModel) {
        Dispatcher.dispatch(EventId.NEW_ORDER_INFO, orderStateInfoModel)
    }

    /**
     * Called with no argument, this sends null data, so subscribers to HIDE_NEW_ORDER_DIALOG must
     * accept a null payload.
     */
    fun hideNewOrderDialog(orderStateInfoModel: OrderStateInfoModel? = null) {
        Dispatcher.dispatch(EventId.HIDE_NEW_ORDER_DIALOG, orderStateInfoModel)
    }

    fun restartApp() {
        Dispatcher.dispatch(EventId.RESTART_APP)
    }

    fun getPaymentStatus(localPaymentStatusModel: LocalPaymentStatusModel) {
        Dispatcher.dispatch(EventId.GET_PAYMENT_STATUS, localPaymentStatusModel)
    }

    /**
     * The order id arrives at subscribers boxed as Any, so they cast it back to Int.
     */
    fun retryPaymentStatus(orderId : Int) {
        Dispatcher.dispatch(EventId.RETRY_PAYMENT_STATUS, orderId)
    }

    fun openNotification() {
        Dispatcher.dispatch(EventId.OPEN_NOTIFICATION_PAGE)
    }
}
