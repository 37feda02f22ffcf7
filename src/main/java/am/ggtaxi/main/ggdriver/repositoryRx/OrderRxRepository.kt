/*
 * Keeps one Socket.IO connection for the partner app and turns its events into order-state
 * updates. createSocket builds the socket once, but openSocketConnection acts only on a socket
 * that already exists and is not connected: it closes it, clears every listener, rebinds the order
 * and lifecycle handlers and connects again. closeSocketConnection removes the listeners and drops
 * the socket, so the next createSocket builds a new one. Order events are parsed into
 * OrderStateInfoModel values and posted to the inherited live data, to SimpleOrderRepository and
 * to the shared flows, which also carry connection status and partner lock events.
 */
package am.ggtaxi.main.ggdriver.repositoryRx

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.helper.LogHelper
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.helper.scopeDefault
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.model.base.LockedPartnerModel
import am.ggtaxi.main.ggdriver.newPartner.utils.getOrderType
import am.ggtaxi.main.ggdriver.newPartner.utils.getSimpleOrderState
import am.ggtaxi.main.ggdriver.repositoryRx.util.getOptionsQuery
import am.ggtaxi.main.ggdriver.utils.Constants
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.socket.client.IO
import io.socket.client.Socket
import java.lang.reflect.Field
import java.net.URISyntaxException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Callers that go through instance share one socket and one set of flows; Holder builds the object
 * the first time instance is read.
 */
class OrderRxRepository : BaseOrderRepository() {

    /**
     * Assigned in createSocket before partnerSocket can be non-null, so the error handler, which
     * is bound only once a socket exists, can write its query.
     */
    private lateinit var socketOptions: IO.Options
    /**
     * Allows one re-authentication attempt: the connect handler sets it to true, and the first
     * "Authentication Error" sets it to false, so a second error before the next connect is only
     * logged.
     */
    private var isSocketConnectionAvailable = AtomicBoolean(true)

    /**
     * Starts at null and keeps the latest lock model; as a StateFlow, it does not notify
     * collectors again for a value equal to the current one.
     */
    val partnerLockedFlow = MutableStateFlow<LockedPartnerModel?>(null)
    /**
     * replay = 1 lets a collector that subscribes late receive the last connection status at once.
     */
    val socketStatusFlow = MutableSharedFlow<Int>(replay = 1)
    /**
     * Has no replay or buffer, so emits made while nobody collects are dropped, and emit suspends
     * until subscribers take the value; callers therefore emit inside scopeDefault.launch.
     */
    val orderStateInfoFlow = MutableSharedFlow<OrderStateInfoModel>()


    private object Holder {
        val INSTANCE = OrderRxRepository()
    }

    companion object {
        val instance: OrderRxRepository by lazy { Holder.INSTANCE }
    }


    fun openSocketConnection() {
        // With no socket nothing happens, so createSocket must run before this.
        if (partnerSocket != null) {
            if (partnerSocket!!.connected()) {
                return;
            }

            // Stale socket: close it and rebind all listeners before reconnecting
            val manager = partnerSocket!!.io()
            val readyState: Field = manager.javaClass.getDeclaredField("readyState")
            readyState.isAccessible = true

            // The old socket is closed before handlers are rebound; initSocketConnection then
            // clears all listeners, so each handler is registered once rather than stacking on
            // every reconnect.
            partnerSocket!!.close()
            initSocketConnection()
        }
    }


    private fun initSocketConnection() {
        LogHelper.logSocketInfo("initSocketConnection")

        // off() with no arguments also removes a newOrder listener added through onNewOrder;
        // initOrderStateConnection registers newOrder again.
        partnerSocket!!.off()
        initOrderStateConnection()
        partnerSocket!!.connect()
    }

    fun closeSocketConnection() {
        partnerSocket?.off()
        partnerSocket?.disconnect()
        // Clearing the field lets createSocket build a fresh socket with a new query.
        partnerSocket = null
    }

    fun offNewOrder() {
        partnerSocket?.off("newOrder")
    }

    fun onNewOrder() {
        // Removing first keeps a single newOrder listener; this also replaces the one bound in
        // initOrderStateConnection, which logs to analytics before calling newOrderEmitter.
        offNewOrder()
        partnerSocket?.on("newOrder") { os -> newOrderEmitter(os) }
    }

    private fun initOrderStateConnection() {

        partnerSocket!!
            .on("newOrder") { os ->
                FirebaseAnalyticsLogs.sendLog("partner_socket_new_order")
                LogHelper.logSocketInfo("new Order ${os[0]}")
                newOrderEmitter(os)
            }

            .on("updateOrder") { os ->
                FirebaseAnalyticsLogs.sendLog("partner_socket_update_order")
                LogHelper.logSocketInfo("update Order ${os[0]}")


                // The payload is a JSON object whose "order" field is a string holding a numeric
                // id and whose "action" field names the change.
                val data = os[0].toString()
                val orderId = JSONObject(data).getString("order")
                val action = JSONObject(data).getString("action")

                val currentOrderId = orderStateLiveData.value?.baseOrderData?.orderData?.orderId
                val newOrderId = newOrderStateLiveData.value?.baseOrderData?.orderData?.orderId

                // Only "cancelOrder" is acted on; any other action falls through with no update.
                if (action == "cancelOrder") {
                    if (currentOrderId != null && currentOrderId == orderId.toInt()) {
                        orderStateLiveData.postValue(OrderStateInfoModel().apply {
                            // This reads the state from before the cancel: an order still in
                            // NEW_ORDER, offered but not accepted, becomes
                            // CANCELED_NOT_ACCEPTED_ORDER, and an accepted order becomes CANCELED.
                            this.orderState = if (orderStateLiveData.value?.orderState == PartnerOrderState.NEW_ORDER)
                                PartnerOrderState.CANCELED_NOT_ACCEPTED_ORDER
                            else
                                PartnerOrderState.CANCELED

                            this.orderType = 0
                        })

                        // Clears the stored price and asks ActionCreator to reload order info
                        // after the active order is cancelled.
                        baseBaseOrderPriceLive.postValue(null)
                        ActionCreator.getOrderInfo()
                    }
                    else if (newOrderId != null && newOrderId == orderId.toInt()) {
                        val orderState = OrderStateInfoModel().apply {
                            this.orderState = PartnerOrderState.CANCELED
                            this.orderType = 0
                        }
                        newOrderStateLiveData.postValue(orderState)
                        scopeDefault.launch {
                            orderStateInfoFlow.emit(orderState)
                        }
                    }
                }

            }.on("omw") { os ->
                FirebaseAnalyticsLogs.sendLog("partner_socket_omw")
                LogHelper.logSocketInfo("on my way ${os[0]}")
                // The new state is OMW, but the order data and type are copied over from the
                // current value.
                orderStateLiveData.postValue(OrderStateInfoModel().apply {
                    this.orderState = PartnerOrderState.OMW
                    this.baseOrderData = orderStateLiveData.value?.baseOrderData
                    this.orderType = orderStateLiveData.value?.orderType
                })

                // Stores the on-my-way flag in preferences.
                SharedPreferenceHelper.storeBooleanInPreference("omw", true)
            }.on("orderChanged") { os ->
                FirebaseAnalyticsLogs.sendLog("partner_socket_order_changed")
                LogHelper.logSocketInfo("order changed ${os[0]}")

                val orderStateInfo = OrderStateInfoModel()
                val data: SimpleOrderModel? = GsonBuilder().create().fromJson(os[0].toString(), SimpleOrderModel::class.java)
                // When Gson yields null, nothing is posted and no reload is requested.
                if (data != null) {
                    orderStateInfo.orderType = getOrderType(data)
                    orderStateInfo.orderState = getSimpleOrderState(data.statusId)

                    val baseOrderData = BaseOrderModel()
                    baseOrderData.orderData = data
                    orderStateInfo.baseOrderData = baseOrderData

                    val orderId = SimpleOrderRepository.INSTANCE.simpleOrderStateInfo.value?.baseOrderData?.orderData?.orderId
                    // The update reaches SimpleOrderRepository only when it is tracking this same
                    // order id, but order info is reloaded for any parsed payload.
                    if (orderId == data.orderId) {
                        SimpleOrderRepository.INSTANCE.simpleOrderStateInfo.postValue(orderStateInfo)
                    }

                    ActionCreator.getOrderInfo()
                }
            }.on("error") { os ->

                // On an authentication failure, refresh the query and reconnect once
                if (os[0].toString() == "Authentication Error" && isSocketConnectionAvailable.get()) {
                    // Example: on the first authentication error, the query is rebuilt on the
                    // shared options object and the socket reconnects; a repeat before the connect
                    // handler runs only logs.
                    socketOptions.query = getOptionsQuery()
                    partnerSocket!!.disconnect()
                    partnerSocket!!.connect()

                    LogHelper.logSocketInfo("EVENT_ERROR -> SOCKET_ERROR_EVENT")
                    isSocketConnectionAvailable.set(false)
                }
                else {
                    LogHelper.logSocketInfo("EVENT_ERROR -> event = ${os[0]}, isSocketConnectionAvailable -> ${isSocketConnectionAvailable.get()}")
                }

            }.on("connect") {
                // The status goes into the replayed flow, so later collectors also see
                // SOCKET_CONNECTED.
                scopeDefault.launch {
                    socketStatusFlow.emit(SOCKET_CONNECTED)
                }

                LogHelper.logSocketInfo("EVENT_CONNECT")
                isSocketConnectionAvailable.set(true)
            }.on("lockPartner") {
                // The first argument is parsed as a LockedPartnerModel, and that model is pushed
                // to partnerLockedFlow.
                val lockedModel: LockedPartnerModel = Gson().fromJson(it[0].toString(), LockedPartnerModel::class.java)
                scopeDefault.launch {
                    partnerLockedFlow.emit(lockedModel)
                }

                LogHelper.logSocketInfo("LOCK_PARTNER")
            }.on("disconnect") {
                LogHelper.logSocketInfo("EVENT_DISCONNECT")
                scopeDefault.launch {
                    // Collectors of socketStatusFlow see SOCKET_DISCONNECT, and it is replayed to
                    // later collectors until the next connect.
                    socketStatusFlow.emit(SOCKET_DISCONNECT)
                }
            }.on("reconnect") {
                LogHelper.logSocketInfo("EVENT_RECONNECT")
            }
            .on("reconnecting") {
                LogHelper.logSocketInfo("EVENT_RECONNECTING")
            }
            .on("reconnect_failed") {
                LogHelper.logSocketInfo("EVENT_RECONNECT_FAILED")
            }
            .on("reconnect_attempt") {
                LogHelper.logSocketInfo("EVENT_RECONNECT_ATTEMPT")
            }
            .on("reconnect_error") {
                LogHelper.logSocketInfo("EVENT_RECONNECT_ERROR")
            }
    }

    /**
     * Builds a NEW_ORDER state from the first event argument and publishes the same object to
     * SimpleOrderRepository, to newOrderStateLiveData and to orderStateInfoFlow.
     */
    private fun newOrderEmitter(args: Array<Any>) {
        try {
            val data: SimpleOrderModel = GsonBuilder().create().fromJson(args[0].toString(), SimpleOrderModel::class.java)
            val baseOrderData = BaseOrderModel()
            baseOrderData.orderData = data
            val orderState = OrderStateInfoModel()
            orderState.orderType = getOrderType(data)
            orderState.orderState = PartnerOrderState.NEW_ORDER
            orderState.baseOrderData = baseOrderData

            SimpleOrderRepository.INSTANCE.newOrderStateInfo.postValue(orderState)

            newOrderStateLiveData.postValue(orderState)
            scopeDefault.launch {
                orderStateInfoFlow.emit(orderState)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /// request and connect to socket
    private var partnerSocket: Socket? = null

    /**
     * Does nothing while a socket exists; otherwise it builds the socket with a fresh query but
     * does not connect it, because connecting is left to initSocketConnection.
     */
    fun createSocket() {
        if (partnerSocket != null) {
            return
        }

        val query = getOptionsQuery()

        IO.Options().apply {
            // forceNew gives this socket its own manager, retries go on without limit, and only
            // the websocket transport is used.
            forceNew = true
            reconnection = true
            reconnectionAttempts = Int.MAX_VALUE
            this.query = query
            transports = arrayOf("websocket")
        }.also {
            socketOptions = it
        }

        try {
            partnerSocket = IO.socket(Constants.SOCKET_API_BASE, socketOptions)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }
}
