/*
 * Drives a server-priced order screen. It polls the server for the running fare, switches the
 * waiting status and completes the order, passing each result to callbacks the caller supplies.
 * Network calls run on Dispatchers.IO and switch to Main before any callback runs. Each fare that
 * arrives restarts two one-shot timers. Their lengths come from the user config entry whose type
 * matches the order's car type, converted from seconds to milliseconds, with fixed fallbacks. Each
 * job field holds the latest run of its job so that it can be cancelled, and onCancel stops all
 * four.
 */
package am.ggtaxi.main.ggdriver.ui.simplecounter.server.viewmodel

import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.counter.ServerCounterInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.simpleorder.SimpleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerPriceModel
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.helper.startJob
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.server.SimpleOrderServerRepository
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimpleOrderServerViewModel(
        private val serverCounterInteractor: ServerCounterInteractor,
        private val simpleOrderInteractor: SimpleOrderInteractor
) : ViewModel() {

    /**
     * Comes from a shared repository singleton. getOrder reads its current value, and the three
     * timer lookups use that order's car type.
     */
    private val orderStateInfo: LiveData<OrderStateInfoModel> = SimpleOrderServerRepository.INSTANCE.orderStateInfo
    val completeOrderStateInfo: MutableLiveData<Unit> = SimpleOrderRepository.INSTANCE.completeOrderStateInfo
    /**
     * Holds "wait" or "process" and is set only by isWaiting. onWaitingClicked does not change it.
     */
    var waitingState: String = "process"
    private var autoUpdateJob: Job? = null
    private var resetBtnInfoJob: Job? = null
    private var resetInfoJob: Job? = null
    private var fareRequestJob: Job? = null

    fun completeOrder(simpleOrderModel: SimpleOrderModel, onSuccess: (OrderDetailsModel) -> Unit, onError: (String) -> Unit) {
        // In testing mode the helper completes the order and neither callback is invoked.
        if (isTestingMode()) {
            TestOrderHelper.completeTestOrder()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val response = simpleOrderInteractor.completeOrder(simpleOrderModel)
                response.collect {
                    when (it) {
                        is Success -> {
                            withContext(Dispatchers.Main) {
                                // A Success with null data reaches neither callback.
                                it.data?.let { data -> onSuccess(data) }
                            }
                        }
                        is Error -> {
                            withContext(Dispatchers.Main) {
                                // Uses errorMessage() when it is non-empty, otherwise the
                                // exception message, otherwise an empty string. The same rule is
                                // used in the other two requests.
                                onError(it.error.errorMessage().ifEmpty { it.error.message ?: "" })
                            }
                        }
                        else -> {}
                    }
                }

            }
        }
    }

    fun isWaiting(isWaiting: Boolean) {
        // Updates the interactor and the local string only. The price repository timers are left
        // untouched, unlike in onWaitingClicked.
        serverCounterInteractor.setWaiting(isWaiting)
        waitingState = if (isWaiting) "wait" else "process"
    }

    fun isTestingMode(): Boolean = simpleOrderInteractor.isTestingMode()

    private fun getCalcPrice(orderId: Int, onSuccess: (price: ServerPriceModel) -> Unit, onError: (message: String) -> Unit, onReset: () -> Unit, onShowBtn: () -> Unit) {
        // Kept so that onCancel can stop a fare request that is still in flight.
        fareRequestJob = viewModelScope.launch(Dispatchers.IO) {
            serverCounterInteractor.getServerProcessingFare(orderId).collect {
                when (it) {
                    is Success -> {
                        withContext(Dispatchers.Main) {
                            it.data?.let { data ->
                                resetInfo(onReset)
                                showResetInfo(onShowBtn)
                                onSuccess(data)
                            }
                        }
                    }
                    is Error -> {
                        withContext(Dispatchers.Main) {
                            onError(it.error.errorMessage().ifEmpty { it.error.message ?: "" })
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun getOrder(): SimpleOrderModel? = orderStateInfo.value?.baseOrderData?.orderData

    fun onWaitingClicked(orderId: Int, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            serverCounterInteractor.changeWaitingStatus(orderId).collect {
                when (it) {
                    is Success -> {
                        withContext(Dispatchers.Main) {
                            onSuccess(it.data)
                            // The status string returned by the server picks the timers. "wait"
                            // turns the waiting timer on and stops the parallel timer, "process"
                            // does the reverse, and any other value only reaches onSuccess.
                            when (it.data) {
                                "wait" -> {
                                    OrderPriceRepository.instance.waitingTimerOn(true)
                                    OrderPriceRepository.instance.stopParallelTimer()
                                }
                                "process" -> {
                                    OrderPriceRepository.instance.waitingTimerOff()
                                    OrderPriceRepository.instance.startParallelTimer()
                                }
                            }
                        }
                    }
                    is Error -> {
                        withContext(Dispatchers.Main) {
                            onError(it.error.errorMessage().ifEmpty { it.error.message ?: "" })
                        }
                    }
                    else -> {}
                }
            }
        }
    }


    fun autoUpdateOrderData(orderId: Int, onSuccess: (price: ServerPriceModel) -> Unit, onError: (message: String) -> Unit, onReset: () -> Unit, onShowBtn: () -> Unit) {
        // For example, an updateInterval of 30 in the matching config entry gives 30000 ms. A
        // missing entry, serverMode or interval gives 120000 ms.
        val updateInterval = UserConfig.getInstance()
                .userConfig?.userConfigTypesList?.firstOrNull {
                    it?.typeId == getOrder()?.carType?.id
                }?.serverMode?.updateInterval?.times(1000) ?: 120000
        // Cancels earlier polling so that repeated calls do not leave several loops running.
        autoUpdateJob?.cancel()
        autoUpdateJob = startJob(updateInterval.toLong()) {
            // Passes the same callbacks on every call, so each fare result goes to the caller that
            // started polling most recently.
            getCalcPrice(orderId, onSuccess, onError, onReset, onShowBtn)

        }
    }

    private fun resetInfo(onReset: () -> Unit) {
        val ttlInfo = UserConfig.getInstance()
                .userConfig?.userConfigTypesList?.firstOrNull {
                    it?.typeId == getOrder()?.carType?.id
                }?.serverMode?.ttl?.times(1000) ?: 30000
        // Cancelling the pending delay means onReset fires only after a full ttl has passed with
        // no newer fare. A ttl of 10 gives 10000 ms, and the fallback is 30000 ms.
        resetInfoJob?.cancel()
        resetInfoJob = viewModelScope.launch {
            delay(ttlInfo.toLong())
            onReset()
        }
    }

    private fun showResetInfo(onShowBtn: () -> Unit) {
        val refreshInfo = UserConfig.getInstance()
                .userConfig?.userConfigTypesList?.firstOrNull {
                    it?.typeId == getOrder()?.carType?.id
                }?.serverMode?.refreshInterval?.times(1000) ?: 60000

        // Works the same way as resetInfo, using refreshInterval with a fallback of 60000 ms
        // before onShowBtn runs.
        resetBtnInfoJob?.cancel()
        resetBtnInfoJob = viewModelScope.launch {
            delay(refreshInfo.toLong())
            onShowBtn()
        }
    }

    /**
     * Stops polling, a fare request under way and both pending timers. Clearing the view model
     * cancels them as well.
     */
    fun onCancel(){
        resetBtnInfoJob?.cancel()
        autoUpdateJob?.cancel()
        fareRequestJob?.cancel()
        resetInfoJob?.cancel()
    }

    fun openIntercom() {
        // Delegates directly to the interactor, with no job or callback involved.
        simpleOrderInteractor.openIntercom()
    }
}
