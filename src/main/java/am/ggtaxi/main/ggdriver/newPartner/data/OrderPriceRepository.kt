/*
 * Tracks the running fare of the current order. Distance comes from consecutive location fixes,
 * waiting seconds come from a one-second CountDownTimer, and parallel seconds come from a
 * background Timer. Each change updates orderPriceModel and calls saveOrderData, which reprices it
 * from the order's tariff and options and persists it to shared preferences. A fresh
 * BaseOrderPriceModel is then posted to baseOrderPriceLiveData. canCalculate must be true before
 * distance is counted. waitingTimerOn and waitingTimerOff switch waiting on and off, and clearData
 * resets everything between orders.
 */
package am.ggtaxi.main.ggdriver.newPartner.data

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import am.ggtaxi.main.ggdriver.helper.LogHelper
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.model.BaseOrderPriceModel
import am.ggtaxi.main.ggdriver.model.OrderDbDataModel
import am.ggtaxi.main.ggdriver.model.OrderPriceModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.model.counter.local.LocalCounterModel
import am.ggtaxi.main.ggdriver.utils.SKGeoUtils
import android.location.Location
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil

class OrderPriceRepository : BaseOrderRepository() {

    /**
     * Current order state from the base repository. saveOrderData, the publishing code and
     * startParallelTimer read the tariff, options and order id from its latest value, and
     * saveOrderData returns without repricing while it is null.
     */
    internal val orderStateInfoLiveData: LiveData<OrderStateInfoModel> =
            getOrderStateLiveData()

    /**
     * Latest price snapshot. Each update posts a new BaseOrderPriceModel whose local counters come
     * from this class and whose serverModel is copied from the current value, so server data
     * survives local ticks.
     */
    var baseOrderPriceLiveData: MutableLiveData<BaseOrderPriceModel> =
            getBaseBaseOrderPriceLive()

    /**
     * Reads the saved counters JSON. When the stored string is empty it falls back to zero
     * distance and zero wait time with NO_ORDER_ID.
     */
    fun getOrderPrice(): OrderPriceModel {
        var str = SharedPreferenceHelper.loadStringFromPreference(ORDER_PRICE)

        if (str == "") {
            str = """{"distance":0.0,"waitTime":0,"orderId":$NO_ORDER_ID}"""
        }

        val gson = Gson()
        return gson.fromJson(str, OrderPriceModel::class.java)
    }

    /**
     * Persists the counters as JSON and replaces orderPriceModel with a new instance, so a
     * reference taken before the call no longer sees later changes.
     */
    fun saveOrderPriceModel(distance: Double, waitTime: Int, orderId: Int) {
        val gson = Gson()
        val json = gson.toJson(
                OrderPriceModel(distance, waitTime, orderId))
        SharedPreferenceHelper.storeStringInPreference(ORDER_PRICE, json)

        orderPriceModel = OrderPriceModel(distance, waitTime, orderId)

        LogHelper.logOrderPrice("$orderPriceModel")
    }

    /**
     * Restored from preferences at construction, so counting continues across process restarts
     * until saveOrderData or clearData resets it.
     */
    internal var orderPriceModel: OrderPriceModel = getOrderPrice()

    /**
     * Seconds counted by the parallel timer, reloaded from the same key the timer writes each
     * second.
     */
    internal var parallelTime: Int =
            SharedPreferenceHelper.loadIntFromPreference(
                    "parallel_time")

    private var parallelTimer: Timer? = null


    /**
     * Test helper that adds 100 to the wait time, reprices and publishes without going through the
     * waiting timer.
     */
    fun calculateTestWaitingTime() {
        orderPriceModel.waitTime += 100
        saveOrderData()

        baseOrderPriceLiveData.postValue(
                BaseOrderPriceModel().apply {
                    localModel = LocalCounterModel().apply {
                        distance = orderPriceModel.distance
                        waitTime = orderPriceModel.waitTime
                        totalCash = orderStateInfoLiveData.value?.baseOrderData?.orderData?.getTotalCashWithPromo(this@OrderPriceRepository.totalCash, orderStateInfoLiveData.value?.orderType)
                    }
                    serverModel = this@OrderPriceRepository.baseOrderPriceLiveData.value?.serverModel
                }
        )
    }

    /**
     * Gate for location-based distance: calculatePassedDistance ignores every fix while this is
     * false.
     */
    var canCalculate: AtomicBoolean = AtomicBoolean(false)

    /**
     * Adds the air distance between two consecutive fixes, then reprices. The lock is the same
     * monitor the waiting timer's tick uses, so distance, wait time and the price computed from
     * them are not changed concurrently. Publishing happens after the lock is released.
     */
    fun calculatePassedDistance(it: Location, old: Location?) {
        if (old == null) {
            return
        }

        if (!canCalculate.get()) {
            LogHelper.logOrderPrice("canCalculate = $canCalculate")
            return
        }

        synchronized(this) {
            // While waiting, movement adds no distance, but the price is still recomputed below.
            if (!isWaiting.get()) {
                val newPoint =
                        LatLng(it.latitude,
                                it.longitude)

                val oldPoint =
                        LatLng(old.latitude,
                                old.longitude)

                // Only the exact string "imperial" switches the distance calculation to imperial.
                val isImperial = orderStateInfoLiveData.value?.baseOrderData?.orderData?.tariffDetails?.distance?.measurementUnit == "imperial"


                val distances =
                        SKGeoUtils.calculateAirDistanceBetweenCoordinates(oldPoint,
                                newPoint, isImperial)

                // Zero or negative results are dropped, so the running distance never decreases
                // here.
                if (distances > 0) {
                    orderPriceModel.distance += distances
                }
            }

            saveOrderData()
        }

        baseOrderPriceLiveData.postValue(
                BaseOrderPriceModel().apply {
                    localModel = LocalCounterModel().apply {
                        distance = orderPriceModel.distance
                        waitTime = orderPriceModel.waitTime
                        totalCash = orderStateInfoLiveData.value?.baseOrderData?.orderData?.getTotalCashWithPromo(this@OrderPriceRepository.totalCash, orderStateInfoLiveData.value?.orderType)
                    }
                    serverModel = this@OrderPriceRepository.baseOrderPriceLiveData.value?.serverModel
                }
        )
    }

    /**
     * Test helper that adds 500 to the distance regardless of canCalculate or waiting.
     */
    fun calculateTestPassedDistance() {
        orderPriceModel.distance += 500
        saveOrderData()

        baseOrderPriceLiveData.postValue(
                BaseOrderPriceModel().apply {
                    localModel = LocalCounterModel().apply {
                        distance = orderPriceModel.distance
                        waitTime = orderPriceModel.waitTime
                        totalCash = orderStateInfoLiveData.value?.baseOrderData?.orderData?.getTotalCashWithPromo(this@OrderPriceRepository.totalCash, orderStateInfoLiveData.value?.orderType)
                    }
                    serverModel = this@OrderPriceRepository.baseOrderPriceLiveData.value?.serverModel
                }
        )
    }

    /**
     * Reprices and publishes the current counters without changing them.
     */
    fun calculatePassedDistanceForFirstTime() {
        saveOrderData()

        baseOrderPriceLiveData.postValue(
                BaseOrderPriceModel().apply {
                    localModel = LocalCounterModel().apply {
                        distance = orderPriceModel.distance
                        waitTime = orderPriceModel.waitTime
                        totalCash = orderStateInfoLiveData.value?.baseOrderData?.orderData?.getTotalCashWithPromo(this@OrderPriceRepository.totalCash, orderStateInfoLiveData.value?.orderType)
                    }
                    serverModel = this@OrderPriceRepository.baseOrderPriceLiveData.value?.serverModel
                }
        )
    }


    /**
     * Parts of the last computed price. distanceCash and waitingCash are also returned by
     * getOrderDbDataModel.
     */
    private var distanceCash = 0.0
    private var waitingCash = 0.0
    internal var totalCash: Double = 0.0

    /**
     * Ticks once a second while started. If isWaiting is false at a tick, that tick only switches
     * it on, so counting starts on the following tick. Each counting tick adds one second to
     * waitTime, persists, reprices and publishes.
     */
    private var waitingTimer: CountDownTimer = object : CountDownTimer(900000000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (isWaiting.get()) {
                synchronized(this@OrderPriceRepository) {
                    orderPriceModel.waitTime += 1
                    saveOrderPriceModel(
                            orderPriceModel.distance,
                            orderPriceModel.waitTime,
                            orderPriceModel.orderId
                    )
                    saveOrderData()
                }


                baseOrderPriceLiveData.postValue(
                        BaseOrderPriceModel().apply {
                            localModel = LocalCounterModel().apply {
                                distance = orderPriceModel.distance
                                waitTime = orderPriceModel.waitTime
                                totalCash = orderStateInfoLiveData.value?.baseOrderData?.orderData?.getTotalCashWithPromo(this@OrderPriceRepository.totalCash, orderStateInfoLiveData.value?.orderType)
                            }
                            serverModel = baseOrderPriceLiveData.value?.serverModel
                        }
                )

                LogHelper.logOrderPrice("onTick ... value = ${orderPriceModel.waitTime}")
            } else {
                isWaiting.set(true)
            }
        }

        // Once the full countdown length has elapsed, the waiting flag is cleared.
        override fun onFinish() {
            isWaiting.set(false)
        }
    }


    /**
     * Recomputes totalCash from the tariff and the counters, then persists. It returns early
     * without changes when there is no order state or no tariff details. Each charged part uses
     * one step rule: the amount above the included value, divided by the iteration, rounded up,
     * times the fare. For example, distance 3.4, included 2, iteration 1 and fare 100 give
     * ceil(1.4) × 100 = 200.
     */
    private fun saveOrderData() {
        val orderModel =
                orderStateInfoLiveData.value ?: return
        val tariffDetails =
                orderModel.baseOrderData?.orderData?.tariffDetails ?: return
        val options: List<OrderOptionModel>? =
                orderModel.baseOrderData?.orderData?.orderOptions

        val distanceModel = tariffDetails.distance
        val time = tariffDetails.time
        val waitTime = tariffDetails.waitTime
        val fare = tariffDetails.fare

        //ROUND AND ADD VALUES TO CASH
        distanceCash = 0.0


        // Only distance above the included amount is charged. At or below it, distanceCash stays
        // 0.
        if (distanceModel?.included != null) {
            if (orderPriceModel.distance > distanceModel.included!!) {
                distanceCash = ceil((orderPriceModel.distance - distanceModel.included!!) / distanceModel.iteration!!) * distanceModel.fare!!
            }
        }

        // Parallel time is charged only when the tariff has a time block with both included and
        // iteration values.
        val parallelCash =
        //PARALLEL TIME CASH
                if (time != null && time.included != null && time.iteration != null) {
                    if (parallelTime > time.included!!) {
                        ceil((parallelTime - time.included!!) / time.iteration!!) * time.fare!!
                    } else 0.0
                } else 0.0

        //OPTION CASH
        var optionsCash = 0.0

        if (options != null) {
            // Each option is priced on its own from its base, time and distance rules, then raised
            // to its own minimum. For example, base 100 plus a distance charge of 50 with a
            // minimum of 200 adds 200.
            options.forEach { opt ->
                //OPTION BASE FARE
                val base = opt.details?.fare?.base ?: 0.0

                //OPTION TIME
                val waitTimeOp = opt.details?.time
                val optTimeCash = if (waitTimeOp != null
                        && waitTimeOp.included != null
                        && waitTimeOp.iteration != null) {

                    if (parallelTime > waitTimeOp.included!!) {
                        ceil((parallelTime - waitTimeOp.included!!) / waitTimeOp.iteration!!) * waitTimeOp.fare!!
                    } else 0.0

                } else 0.0

                //OPTION DISTANCE
                val optDistance = opt.details?.distance
                val optDistanceCash = if (optDistance != null && optDistance.included != null && optDistance.iteration != null) {

                    if (orderPriceModel.distance > optDistance.included!!) {
                        ceil((orderPriceModel.distance - optDistance.included!!) / optDistance.iteration!!) * optDistance.fare!!
                    } else 0.0

                } else 0.0

                //GET OPTION PRICE
                val price = base + optTimeCash + optDistanceCash

                //IF OPTION PRICE IS LOWER THAN MIN, ADD MIN TO TOTAL PRICE OR ADD PRICE
                val min = opt.details?.fare?.min ?: 0.0
                val optionAmount = if (price > min) price else opt.details?.fare?.min ?: 0.0
                optionsCash += optionAmount
            }

        }


        //WAITING CASH
        if (waitTime != null
                && waitTime.included != null
                && waitTime.iteration != null
                && waitTime.fare != null) {
            // Example: waitTime 120, included 60, iteration 30 and fare 50 give 2 × 50 = 100. At
            // or below the included value, waitingCash keeps its previous value.
            if (orderPriceModel.waitTime > waitTime.included!!) {
                waitingCash = ceil((orderPriceModel.waitTime - waitTime.included!!) / waitTime.iteration!!) * waitTime.fare!!
            }
        }


        //FINAL CASH
        val bFare = fare?.base ?: 0.0
        val minFare = fare?.min ?: 0.0
        val subtotal = distanceCash + parallelCash + bFare + optionsCash
        // The minimum fare applies only to the non-waiting part. Waiting is added after it, e.g.
        // subtotal 300, min 500, waiting 50 gives 550.
        totalCash = if (subtotal < minFare) minFare + waitingCash else subtotal + waitingCash

        // When the saved counters belong to the current order, they are persisted as they are.
        // When the id differs or the current id is NO_ORDER_ID, the counters are reset to zero
        // under the current id, so a new order starts fresh. If the current order has no id,
        // nothing is saved here.
        val currentOrderId = orderModel.baseOrderData?.orderData?.orderId
        //SAVE ORDER DEPENDING TO SAVED DATA
        if (currentOrderId != null && orderPriceModel.orderId == currentOrderId
                && orderModel.baseOrderData?.orderData?.orderId != NO_ORDER_ID) {
            saveOrderPriceModel(orderPriceModel.distance, orderPriceModel.waitTime, orderPriceModel.orderId)
        } else {
            orderModel.baseOrderData?.orderData?.orderId?.let { saveOrderPriceModel(0.0, 0, it) }
        }

        // Distance, total and parallel fare are persisted only once some distance has been
        // counted.
        if (orderPriceModel.distance > 0.0) {
            SharedPreferenceHelper.storeDoubleInPreference(DISTANCE, orderPriceModel.distance)
            SharedPreferenceHelper.storeDoubleInPreference(TOTAL_CASH, totalCash)
            SharedPreferenceHelper.storeDoubleInPreference("parallel_time_fare", parallelCash)
        }
    }

    /**
     * Cancels and drops the parallel timer. Does nothing when none is running.
     */
    fun stopParallelTimer() {
        parallelTimer?.let {
            it.cancel()
            it.purge()
            parallelTimer = null
        }
    }

    /**
     * Starts counting parallel seconds unless the tariff has no time block and no option has a
     * time rule. Any running timer is stopped first, so only one counts. The first increment comes
     * after one second, and each new value is persisted.
     */
    fun startParallelTimer() {
        val parallelTimerData = orderStateInfoLiveData.value?.baseOrderData?.orderData?.tariffDetails?.time

        if(parallelTimerData == null){
            if (orderStateInfoLiveData.value?.baseOrderData?.orderData?.hasOptionsWithTime() != true){
                return
            }
        }

        stopParallelTimer()

        parallelTimer = Timer()

        parallelTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                parallelTime++

                LogHelper.logOrderPrice("PARALLEL_TIME: $parallelTime")
                SharedPreferenceHelper.storeIntInPreference("parallel_time", parallelTime)
            }
        }, 1000, 1000)
    }

    /**
     * Records whether waiting was started by the partner. It is set by waitingTimerOn and cleared
     * by waitingTimerOff.
     */
    var waitingByPartner = false
    /**
     * True while waiting seconds are being counted. It is read by the tick handler and by
     * calculatePassedDistance, which adds no distance while it is set.
     */
    var isWaiting: AtomicBoolean = AtomicBoolean(false)

    /**
     * Restarts the countdown from the beginning. isWaiting is switched on by a tick rather than
     * here.
     */
    fun waitingTimerOn(
            byPartner: Boolean
    ) {
        LogHelper.logOrderPrice("on ... value = ${orderPriceModel.waitTime}")
        waitingByPartner = byPartner
        waitingTimer.cancel()
        waitingTimer.start()
    }

    /**
     * Stops counting waiting seconds. The accumulated wait time is kept.
     */
    fun waitingTimerOff() {
        isWaiting.set(false)
        LogHelper.logOrderPrice("off ... value = ${orderPriceModel.waitTime}")
        waitingTimer.cancel()
        waitingByPartner = false
    }

    private fun clearTimerTask() {
        stopParallelTimer()
        waitingTimerOff()
    }

    /**
     * Ends an order. It stops both timers, zeroes the persisted total, parallel time and parallel
     * fare, and resets the counters to NO_ORDER_ID both on disk and in memory.
     */
    fun clearData() {
        clearTimerTask()
        SharedPreferenceHelper.storeDoubleInPreference(TOTAL_CASH, 0.0)
        SharedPreferenceHelper.storeIntInPreference("parallel_time", 0)
        SharedPreferenceHelper.storeDoubleInPreference("parallel_time_fare", 0.0)

        saveOrderPriceModel(0.0, 0, NO_ORDER_ID)

        parallelTime = 0
        totalCash = 0.0
        waitingCash = 0.0

        orderPriceModel = OrderPriceModel(0.0, 0, NO_ORDER_ID)
    }

    companion object {
        private const val ORDER_PRICE = "ORDER_PRICE"
        private const val DISTANCE = "distance_val_pr"
        private const val TOTAL_CASH = "total_cash"
        const val NO_ORDER_ID = -1

        /**
         * Callers share one repository through this lazily created holder instance.
         */
        val instance: OrderPriceRepository by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = OrderPriceRepository()
    }

    /**
     * Builds the record for storage. It prefers the distance and total from the last published
     * snapshot and falls back to the in-memory fields only when that snapshot has neither a local
     * nor a server model.
     */
    fun getOrderDbDataModel(): OrderDbDataModel {
        val distance = getDistance() ?: orderPriceModel.distance
        val cash = getTotalCash() ?: totalCash

        return OrderDbDataModel(distance, cash, waitingCash, distanceCash)
    }

    /**
     * A local model takes precedence over a server model. A present model with a null amount
     * yields 0.0 rather than the in-memory fallback.
     */
    private fun getTotalCash(): Double? {
        return when {
            baseOrderPriceLiveData.value?.localModel != null -> {
                baseOrderPriceLiveData.value?.localModel?.totalCash ?: 0.0
            }

            baseOrderPriceLiveData.value?.serverModel != null -> {
                baseOrderPriceLiveData.value?.serverModel?.fareData?.amount
                        ?: 0.0
            }
            else -> null
        }
    }

    /**
     * Uses the same precedence as getTotalCash, applied to distance.
     */
    private fun getDistance(): Double? {
        return when {
            baseOrderPriceLiveData.value?.localModel != null -> {
                baseOrderPriceLiveData.value?.localModel?.distance ?: 0.0
            }

            baseOrderPriceLiveData.value?.serverModel != null -> {
                baseOrderPriceLiveData.value?.serverModel?.distanceData?.distance
                        ?: 0.0
            }
            else -> null
        }
    }
}
