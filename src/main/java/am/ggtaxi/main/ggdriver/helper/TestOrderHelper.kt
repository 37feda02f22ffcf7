/*
 * Simulates a test order's lifecycle on the device, moving one held OrderStateInfoModel through
 * accepted, waiting, processing, completed or canceled and publishing each state on a replaying
 * shared flow. Each step builds a new state object but mutates and reuses the previous order data,
 * stamping a new status id and the fixed test order id. Completion reads the current price data,
 * lets server values override local ones, builds invoice lines and an OrderDetailsModel, and
 * publishes them. A timer drives the repository's test distance or waiting-time calculation every
 * four seconds.
 */
package am.ggtaxi.main.ggdriver.helper

import am.ggtaxi.main.ggdriver.annotation.DISTANCE_TYPE
import am.ggtaxi.main.ggdriver.annotation.KM_UNIT_TYPE
import am.ggtaxi.main.ggdriver.annotation.MILE_UNIT_TYPE
import am.ggtaxi.main.ggdriver.annotation.MIN_UNIT_TYPE
import am.ggtaxi.main.ggdriver.annotation.NULL_UNIT_TYPE
import am.ggtaxi.main.ggdriver.annotation.OPTION_TYPE
import am.ggtaxi.main.ggdriver.annotation.PROMO_TYPE
import am.ggtaxi.main.ggdriver.annotation.WAIT_TIME_TYPE
import am.ggtaxi.main.ggdriver.domain.model.invoice.InvoiceModel
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.NO_ORDER
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.BaseOrderModel
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository
import am.ggtaxi.main.ggdriver.newPartner.utils.getOrderType
import am.ggtaxi.main.ggdriver.newPartner.utils.getSimpleOrderStateVal
import am.ggtaxi.main.ggdriver.repositoryRx.DriverMainRepository
import am.ggtaxi.main.ggdriver.utils.Constants
import am.ggtaxi.main.ggdriver.utils.StringUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

object TestOrderHelper {

    /**
     * Current test state. Every step reads the previous order data from here before replacing it,
     * so setData must have supplied order data first.
     */
    private var orderStateInfoModel: OrderStateInfoModel? = null
    private var timerCalcDistance: Timer? = null

    /**
     * Stores the state at once but emits it from a coroutine on scopeIO, so collectors see it
     * after this call returns.
     */
    fun setData(order: OrderStateInfoModel?) {
        orderStateInfoModel = order
        scopeIO.launch {
            orderStateInfoFlow.emit(order)
        }
    }

    /**
     * replay = 1 lets a new collector receive the latest state straight away, including a null
     * one.
     */
    val orderStateInfoFlow = MutableSharedFlow<OrderStateInfoModel?>(replay = 1)
    /**
     * Stays null until completeTestOrder emits the invoice details.
     */
    val invoiceFlow = MutableStateFlow<OrderDetailsModel?>(null)

    fun acceptTestOrder() {

        val newState = OrderStateInfoModel()

        // -111 is the fixed id of the test order
        newState.baseOrderData = BaseOrderModel().apply {
            // apply mutates the existing orderData object, so the previous state's data changes
            // too. If no order data is held, the new state gets null orderData.
            orderData = orderStateInfoModel?.baseOrderData?.orderData?.apply {
                statusId = getSimpleOrderStateVal(PartnerOrderState.ACCEPTED)
                orderId = Constants.TEST_ORDER_ID
            }
        }

        newState.orderState = PartnerOrderState.ACCEPTED
        // orderType is only set when order data exists; otherwise the new state keeps its default
        // type.
        orderStateInfoModel?.baseOrderData?.orderData?.let {
            newState.orderType = getOrderType(it)
        }
        orderStateInfoModel = newState

        scopeIO.launch {
            orderStateInfoFlow.emit(orderStateInfoModel)
        }

    }

    fun onWaitingTest() {

        val newState = OrderStateInfoModel()

        newState.baseOrderData = BaseOrderModel().apply {
            orderData = orderStateInfoModel?.baseOrderData?.orderData?.apply {
                statusId = getSimpleOrderStateVal(PartnerOrderState.WAITING)
                orderId = Constants.TEST_ORDER_ID
            }
        }
        newState.orderState = PartnerOrderState.WAITING
        // The !! throws a NullPointerException when no order data is held, so this step requires
        // an earlier setData or accept with data.
        newState.orderType = getOrderType(orderStateInfoModel?.baseOrderData?.orderData!!)

        orderStateInfoModel = newState

        scopeIO.launch {
            orderStateInfoFlow.emit(orderStateInfoModel)
        }

    }

    fun onProcessingTest() {

        val newState = OrderStateInfoModel()

        newState.baseOrderData = BaseOrderModel().apply {
            orderData = orderStateInfoModel?.baseOrderData?.orderData?.apply {
                statusId = getSimpleOrderStateVal(PartnerOrderState.PROCESSING)
                orderId = Constants.TEST_ORDER_ID
            }
        }
        newState.orderState = PartnerOrderState.PROCESSING
        // The !! throws a NullPointerException when no order data is held.
        newState.orderType = getOrderType(orderStateInfoModel?.baseOrderData?.orderData!!)

        orderStateInfoModel = newState

        scopeIO.launch {
            orderStateInfoFlow.emit(orderStateInfoModel)
        }

    }

    internal fun completeTestOrder() {

        // Read before the apply block below changes the order data; it decides both the payment
        // status and the invoice's online flag.
        val isOnlineBefore = orderStateInfoModel?.baseOrderData?.orderData?.paymentMethod?.isOnline ?: false
        val promo = orderStateInfoModel?.baseOrderData?.orderData?.promo
        val calculatePriceLiveData = BaseOrderRepository.INSTANCE.baseBaseOrderPriceLive.value

        var distance = 0.0
        var waitTime = 0
        var amount = 0.0
        // Local values, for example a distance of 12345 gives 12.345 before twoNumberAfterDot, and
        // the wait time goes through convertSecondToMinute.
        calculatePriceLiveData?.localModel?.let { data ->
            distance =
                StringUtils.twoNumberAfterDot(data.distance?.div(1000) ?: 0.0)
            waitTime =
                StringUtils.convertSecondToMinute(data.waitTime ?: 0)
            amount = data.totalCash ?: 0.0
        }

        // server values, when present, take precedence over the local ones
        BaseOrderRepository.INSTANCE.baseBaseOrderPriceLive.value?.serverModel?.let { data ->
            distance = data.distanceData?.distance ?: 0.0
            // A server model with a missing field resets that value to 0, even when the local
            // model had one.
            waitTime = data.waitTime ?: 0
            amount = data.fareData?.amount ?: 0.0
        }

        val newState = OrderStateInfoModel()

        // Unlike the other steps, this reuses the existing BaseOrderModel instead of creating a
        // new one. If it is null, the !! below throws.
        newState.baseOrderData = orderStateInfoModel?.baseOrderData?.apply {
            orderData =
                orderStateInfoModel?.baseOrderData?.orderData?.apply {
                    statusId = getSimpleOrderStateVal(PartnerOrderState.COMPLETED)
                    orderId = Constants.TEST_ORDER_ID
                    completedDistance = distance.toString()
                    completedFare = amount
                    completedWaitTime = waitTime
                    // Only an online payment is marked SUCCESS; other payment methods keep their
                    // status.
                    paymentMethod?.also {
                        if (isOnlineBefore) {
                            it.status = PaymentStatus.SUCCESS
                        }
                    }
                }
        }
        newState.orderState = PartnerOrderState.COMPLETED
        newState.orderType = getOrderType(orderStateInfoModel?.baseOrderData?.orderData!!)

        orderStateInfoModel = newState

        // The local total already has the promo subtracted, so the invoice total is what the
        // counter showed; the promo line below only lists it.
        val invoice = mutableListOf<InvoiceModel>()
        // The order field ranks the lines: distance 1, waiting 2, promo 3, options 4.
        val invoiceWaiting = InvoiceModel().apply {
            id = WAIT_TIME_TYPE
            unit = MIN_UNIT_TYPE
            order = 2
            metric = waitTime.toDouble()
            discount = false
        }
        invoice.add(invoiceWaiting)
        val measurementUnit =
            orderStateInfoModel?.baseOrderData?.orderData?.tariffDetails?.distance?.measurementUnit

        // Only the exact string "imperial" selects miles; any other value, including null, gives
        // kilometres.
        val distanceInvoiceRate = if (measurementUnit == "imperial") {
            MILE_UNIT_TYPE
        } else {
            KM_UNIT_TYPE
        }
        val invoiceDistance =
            InvoiceModel().apply {
                id = DISTANCE_TYPE
                unit = distanceInvoiceRate
                order = 1
                metric = distance
                discount = false
            }

        invoice.add(invoiceDistance)

        promo?.let { promo ->
            val invoicePromo =
                InvoiceModel().apply {
                    id = PROMO_TYPE
                    unit = NULL_UNIT_TYPE
                    order = 3
                    // The promo line carries its amount in price with discount set, and it has no
                    // metric.
                    this.price = promo.amount
                    discount = true
                }
            invoice.add(invoicePromo)
        }
        orderStateInfoModel?.baseOrderData?.orderData?.orderOptions?.forEach { option ->
            val invoiceOption = InvoiceModel().apply {
                id = OPTION_TYPE
                unit = NULL_UNIT_TYPE
                order = 4
                // The option's base fare goes into metric, not price, and a missing fare leaves
                // metric null.
                metric = option.details?.fare?.base
                discount = false
                displayName = option.name?.name
            }
            invoice.add(invoiceOption)
        }

        scopeIO.launch {
            orderStateInfoFlow.emit(orderStateInfoModel)
        }

        // The invoice total is the amount chosen above, server value first; the currency falls
        // back to an empty string.
        val orderDetailModel = OrderDetailsModel(
            amount,
            Constants.TEST_ORDER_ID,
            orderStateInfoModel?.baseOrderData?.orderData?.tariffDetails?.currency ?: "",
            isOnlineBefore,
            invoice
        )

        // postValue hands the state to LiveData observers on the main thread, independently of the
        // flow emissions.
        DriverMainRepository.instance.orderStateLiveData.postValue(orderStateInfoModel)

        scopeIO.launch {
            invoiceFlow.emit(orderDetailModel)
        }

    }

    /**
     * Emits a fresh canceled state with no order data and drops the held model, so a later accept
     * without setData produces null order data.
     */
    fun cancelTestOrder() {
        val newState = OrderStateInfoModel()
        newState.orderState = PartnerOrderState.CANCELED_BY_PARTNER
        newState.orderType = NO_ORDER
        newState.baseOrderData = null
        orderStateInfoModel = null
        scopeIO.launch {
            orderStateInfoFlow.emit(newState)
        }

    }

    /**
     * Cancels any running timer first so only one calculation task is active.
     */
    fun startTimer() {
        timerCalcDistance?.also {
            it.cancel()
            it.purge()
        }
        timerCalcDistance = Timer()
        // Runs at once, then every 4000 ms on the Timer's own thread. It does nothing while
        // canCalculate is false and otherwise calculates either distance or waiting time,
        // depending on isWaiting.
        timerCalcDistance?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (OrderPriceRepository.instance.canCalculate.get()) {
                    if (OrderPriceRepository.instance.isWaiting.get().not()) {
                        OrderPriceRepository.instance.calculateTestPassedDistance()
                    } else {
                        OrderPriceRepository.instance.calculateTestWaitingTime()
                    }
                }
            }
        }, 0, 4000)
    }

    /**
     * Nulling the field lets a later startTimer start fresh; calling this with no timer does
     * nothing.
     */
    fun clearTimer() {
        timerCalcDistance?.also {
            it.cancel()
            it.purge()
        }
        timerCalcDistance = null
    }
}
