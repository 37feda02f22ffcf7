/*
 * Keeps one Socket.IO client to the server and turns the order events it pushes into app state.
 * The socket is built once in init, but no listeners exist and nothing connects until
 * connectSocket is called. Each listener decodes the JSON in the event's first argument and
 * updates OrdersCacheHelper or the repositories. It then dispatches through ActionCreator and
 * emits a SocketEvent on a shared flow for collectors. disconnectSocket drops the socket, so every
 * later call does nothing, and onNewOrder and offNewOrder switch only the new-order listener.
 */
package am.ggtaxi.main.ggdriver.data.remote.socket

import am.ggtaxi.main.ggdriver.data.remote.dto.home.response.ResponseLockedPartnerModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.ResponseBaseOrderModel
import am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.ResponseSimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.socket.PartnerSocket
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.helper.OrdersCacheHelper
import am.ggtaxi.main.ggdriver.helper.scopeDefault
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.utils.getOrderType
import am.ggtaxi.main.ggdriver.newPartner.utils.getSimpleOrderState
import am.ggtaxi.main.ggdriver.repositoryRx.util.getOptionsQuery
import am.ggtaxi.main.ggdriver.utils.Constants
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.utils.extensions.json

import io.socket.client.IO
import io.socket.client.Socket

import java.net.URISyntaxException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

import org.json.JSONObject

class PartnerSocketImpl(private val pref: AppPreferences) : PartnerSocket {

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped. Each emit runs
     * in scopeDefault so the socket callback thread never suspends.
     */
    private val _socketStateFlow = MutableSharedFlow<SocketEvent>()
    override val socketStateFlow: SharedFlow<SocketEvent>
        get() = _socketStateFlow.asSharedFlow()

    /**
     * Stays null if the URI fails to parse, and becomes null after disconnectSocket; every method
     * uses a safe call, so all of them then do nothing.
     */
    private var socket: Socket? = null

    init {
        try {
            // forceNew gives this client its own manager, reconnection retries without a practical
            // limit, and only the websocket transport is used. The query string is computed once,
            // here.
            val options = IO.Options().apply {
                forceNew = true
                reconnection = true
                reconnectionAttempts = Int.MAX_VALUE
                query = getOptionsQuery()
                transports = arrayOf("websocket")
            }
            socket = IO.socket(Constants.SOCKET_API_BASE, options)
        } catch (e: URISyntaxException) {
        }
    }

    /**
     * Does anything only while the socket is not connected, so a second call on a live connection
     * keeps the existing listeners.
     */
    override fun connectSocket() {
        socket?.apply {
            if (!connected()) {
                // Makes the manager's readyState field accessible before resetting the connection
                io().javaClass.getDeclaredField("readyState").isAccessible = true
                // Closing and then removing every listener before registering them again stops
                // handlers from piling up when this runs after an earlier connect.
                close()
                off()
                on(NEW_ORDER) {
                    FirebaseAnalyticsLogs.sendLog("partner_socket_new_order")
                    newOrderEmitter(it)
                }
                on(UPDATE_ORDER) {
                    FirebaseAnalyticsLogs.sendLog("partner_socket_update_order")
                    cancelOrder(it)
                }
                on(ON_MY_WAY) {
                    FirebaseAnalyticsLogs.sendLog("partner_socket_omw")
                    onMyWay()
                }
                on(ORDER_CHANGED) {
                    FirebaseAnalyticsLogs.sendLog("partner_socket_order_changed")
                    orderChanged(it)
                }
                // Only an error whose first argument reads SOCKET_ERROR_EVENT triggers a
                // disconnect and reconnect; other errors are ignored.
                on("error") {
                    if (it[0].toString() == SOCKET_ERROR_EVENT) {
                        disconnect()
                        connect()
                    }
                }
                // The connect and disconnect events map to SOCKET_CONNECTED (1) and
                // SOCKET_DISCONNECT (0) inside a StatusEvent.
                on("connect") {
                    scopeDefault.launch {
                        _socketStateFlow.emit(SocketEvent.StatusEvent(SOCKET_CONNECTED))
                    }
                }
                on(LOCK_PARTNER) {
                    val model = json.decodeFromString<ResponseLockedPartnerModel>(it[0].toString())
                    scopeDefault.launch {
                        _socketStateFlow.emit(SocketEvent.PartnerLockedEvent(model.mapToDomainModel()))
                    }
                }
                on("disconnect") {
                    scopeDefault.launch {
                        _socketStateFlow.emit(SocketEvent.StatusEvent(SOCKET_DISCONNECT))
                    }
                }
                on("reconnect") {}
                on("reconnecting") {}
                on("reconnect_failed") {}
                on("reconnect_attempt") {}
                on("reconnect_error") {}

                // Connecting only after every listener is registered means early events are not
                // missed.
                connect()
            }
        }
    }

    /**
     * Stores the offered order's id as newOrderId. That lets cancelOrder recognise an updateOrder
     * for an offer that was never accepted.
     */
    private fun newOrderEmitter(args: Array<out Any>) {
        val orderResponse = json.decodeFromString<ResponseSimpleOrderModel>(args[0].toString())
        val baseOrderResponse = ResponseBaseOrderModel(orderResponse)
        val simpleOrder = orderResponse.mapToDomainModel()
        simpleOrder.orderId?.let { OrdersCacheHelper.newOrderId = it }
        val stateModel = OrderStateInfoModel(
            PartnerOrderState.NEW_ORDER,
            getOrderType(simpleOrder),
            baseOrderResponse.mapToDomainModel()
        )
        ActionCreator.newOrderInfo(stateModel)
        scopeDefault.launch {
            _socketStateFlow.emit(SocketEvent.OrderEvent(stateModel))
        }
    }

    /**
     * The payload's "order" field is a string id. Example: newOrderId is 42, the payload is
     * {"order":"42"} and no cached order has that id, so the second branch hides the dialog with
     * CANCELED. A matching cached order still in NEW_ORDER gets CANCELED_NOT_ACCEPTED_ORDER
     * instead.
     */
    private fun cancelOrder(args: Array<out Any>) {
        val orderId = JSONObject(args[0].toString()).getString("order")
        val order = OrdersCacheHelper.getOrderById(orderId)
        val activeOrderId = order?.baseOrderData?.orderData?.orderId
        val newOrderId = OrdersCacheHelper.newOrderId
        var orderStateModel: OrderStateInfoModel? = null
        // Short-circuiting means orderId.toInt() runs only once a cached order with a non-null id
        // exists.
        if (order != null && activeOrderId != null && activeOrderId == orderId.toInt()) {
            var state = PartnerOrderState.CANCELED
            if (order.orderState == PartnerOrderState.NEW_ORDER) {
                state = PartnerOrderState.CANCELED_NOT_ACCEPTED_ORDER
            }
            orderStateModel = OrderStateInfoModel(state, 0)
            BaseOrderRepository.INSTANCE.baseBaseOrderPriceLive.postValue(null)

            ActionCreator.newOrderInfo(orderStateModel)
        } else if (newOrderId != -1 && newOrderId == orderId.toInt()) {
            orderStateModel = OrderStateInfoModel(PartnerOrderState.CANCELED, 0)
            ActionCreator.hideNewOrderDialog(orderStateModel)
        }
        // The cache entry is removed and order info refreshed whichever branch ran, even when
        // neither matched.
        OrdersCacheHelper.removeOrderById(orderId)

        if (orderStateModel != null) {
            scopeDefault.launch {
                _socketStateFlow.emit(SocketEvent.OrderEvent(orderStateModel))
            }
        }
        ActionCreator.getOrderInfo()
    }

    /**
     * Posts the new state only when the order held in simpleOrderStateInfo has the same id. If
     * both ids are null, the comparison is also true. postValue is used because this runs on the
     * socket's thread.
     */
    private fun orderChanged(args: Array<out Any>) {
        val resp = json.decodeFromString<ResponseSimpleOrderModel>(args[0].toString())
        val simpleOrder = resp.mapToDomainModel()
        val orderType = getOrderType(simpleOrder)
        val state = getSimpleOrderState(simpleOrder.statusId)
        val baseOrder = ResponseBaseOrderModel(resp).mapToDomainModel()
        val stateInfoModel = OrderStateInfoModel(state, orderType, baseOrder)
        val mainOrderInfo: OrderStateInfoModel? = SimpleOrderRepository.INSTANCE.simpleOrderStateInfo.value
        if (mainOrderInfo?.baseOrderData?.orderData?.orderId == simpleOrder.orderId) {
            SimpleOrderRepository.INSTANCE.simpleOrderStateInfo.postValue(stateInfoModel)
        }
        ActionCreator.getOrderInfo()
    }

    private fun onMyWay() {
        // The flag is set before the event is emitted, so a collector reading the preference
        // already sees true.
        pref.isOnMyWay = true
        scopeDefault.launch {
            _socketStateFlow.emit(SocketEvent.ShowOnMyWayEvent)
        }
    }

    /**
     * Removing the listeners first means the disconnect handler never fires, so no
     * SOCKET_DISCONNECT status is emitted here.
     */
    override fun disconnectSocket() {
        socket?.apply {
            off()
            disconnect()
        }
        socket = null
    }

    override fun offNewOrder() {
        socket?.off(NEW_ORDER)
    }

    /**
     * Removing first keeps only one new-order listener. Unlike the one in connectSocket, this
     * listener sends no analytics log.
     */
    override fun onNewOrder() {
        offNewOrder()
        socket?.on(NEW_ORDER) {
            newOrderEmitter(it)
        }
    }

    companion object {
        private const val NEW_ORDER: String = "newOrder"
        private const val UPDATE_ORDER: String = "updateOrder"
        private const val ORDER_CHANGED: String = "orderChanged"
        private const val ON_MY_WAY: String = "omw"
        private const val LOCK_PARTNER: String = "lockPartner"

        const val SOCKET_DISCONNECT = 0
        const val SOCKET_CONNECTED = 1

        private const val SOCKET_ERROR_EVENT = "Authentication Error"
    }

}
