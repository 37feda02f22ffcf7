/*
 * Completes a delivery order and keeps a server-computed fare fresh for it, using timings looked
 * up in the user config for the current order's car type. autoUpdateOrderData hands an interval to
 * startJob, whose block requests the fare. Each successful fare response restarts two countdowns,
 * one ending in onReset and one in onShowBtn. Order data comes from a repository singleton's
 * LiveData, so it reflects whatever other code last posted there. Completion goes through the
 * interactor, except in testing mode where a test helper handles it.
 */
package am.ggtaxi.main.ggdriver.ui.deliverycounter.server.viewmodel

import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.counter.ServerCounterInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.simpleorder.SimpleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerPriceModel
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.helper.startJob
import am.ggtaxi.main.ggdriver.newPartner.application.orders.delivery.server.DeliveryServerCounterRepository
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.SimpleOrderRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeliveryServerCounterViewModel(
    private val serverCounterInteractor: ServerCounterInteractor,
    private val simpleOrderInteractor: SimpleOrderInteractor
) : ViewModel() {

    /**
     * The auto-update and both countdown jobs are cancelled before they are reassigned, so calling
     * their starters again replaces the earlier run instead of stacking timers.
     */
    private var autoUpdateJob: Job? = null
    private var resetInfoJob: Job? = null
    private var resetBtnInfoJob: Job? = null
    private var fareRequestJob: Job? = null

    /**
     * Shared singleton state: getDeliveryOrder reads only its current value, so it yields null
     * until the repository has posted order data.
     */
    private val orderStateInfo: LiveData<OrderStateInfoModel> =
        DeliveryServerCounterRepository.INSTANCE.orderStateInfo
    /**
     * Exposes the repository's own MutableLiveData, so any value set through it is seen by every
     * other holder of that singleton.
     */
    val completeOrderStateInfo: MutableLiveData<Unit> = SimpleOrderRepository.INSTANCE.completeOrderStateInfo

    fun completeOrder(
        simpleOrderModel: SimpleOrderModel,
        onSuccess: (OrderDetailsModel) -> Unit,
        onError: (String) -> Unit
    ) {
        // In testing mode neither onSuccess nor onError is called.
        if (isTestingMode()) {
            TestOrderHelper.completeTestOrder()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // Callbacks are switched to the main thread. A Success carrying null data calls
                // nothing, and NoConnection is ignored, so the caller gets no signal in those
                // cases.
                simpleOrderInteractor.completeOrder(simpleOrderModel).collect {
                    when (it) {
                        is Success -> withContext(Dispatchers.Main) { it.data?.let { data -> onSuccess(data) } }
                        is Error -> withContext(Dispatchers.Main) {
                            val errorMsg = it.error.errorMessage()
                            // Prefers errorMessage() and falls back to the raw message. If both
                            // are empty or null, onError receives an empty string.
                            onError(if (errorMsg.isEmpty()) it.error.message.orEmpty() else errorMsg)
                        }
                        is NoConnection -> Unit
                    }
                }
            }
        }
    }

    private fun getDeliveryCalcPrice(
        orderId: Int, onSuccess: (
            ServerPriceModel
        ) -> Unit, onError: (String) -> Unit, onReset: () -> Unit,
        onShowBtn: () -> Unit
    ) {
        fareRequestJob = viewModelScope.launch(Dispatchers.IO) {
            serverCounterInteractor.getServerProcessingFare(orderId).collect {
                when (it) {
                    is Success -> withContext(Dispatchers.Main) {
                        // Only non-null data restarts the TTL and button countdowns, and this
                        // happens before onSuccess, so every fresh fare pushes both deadlines
                        // forward again.
                        it.data?.let { data ->
                            resetInfo(onReset)
                            showResetInfo(onShowBtn)
                            onSuccess(data)
                        }
                    }
                    is Error -> withContext(Dispatchers.Main) {
                        val errorMsg = it.error.errorMessage()
                        onError(if (errorMsg.isEmpty()) it.error.message.orEmpty() else errorMsg)
                    }
                    is NoConnection -> Unit
                }
            }
        }
    }

    fun autoUpdateOrderData(
        orderId: Int,
        onSuccess: (ServerPriceModel) -> Unit,
        onError: (String) -> Unit,
        onReset: () -> Unit,
        onShowBtn: () -> Unit
    ) {
        val userConfig = UserConfig.getInstance().getUserConfig()
        val model =
            userConfig?.userConfigTypesList?.firstOrNull { it?.typeId == getDeliveryOrder()?.carType?.id }
        // Seconds are converted to milliseconds. For example, an updateInterval of 30 gives 30000
        // ms, and with no match the default is 120000 ms.
        val interval = (model?.serverMode?.updateInterval?.times(1000)) ?: 120000L
        autoUpdateJob?.cancel()
        autoUpdateJob = startJob(interval) {
            getDeliveryCalcPrice(orderId, onSuccess, onError, onReset, onShowBtn)
        }
    }

    fun isTestingMode() = simpleOrderInteractor.isTestingMode()

    /**
     * All four jobs hold the UI callbacks, so each must be stopped.
     */
    fun onCancel() {
        autoUpdateJob?.cancel()
        fareRequestJob?.cancel()
        resetInfoJob?.cancel()
        resetBtnInfoJob?.cancel()
    }

    fun getDeliveryOrder() = orderStateInfo.value?.baseOrderData?.orderData

    fun openIntercom() {
        simpleOrderInteractor.openIntercom()
    }

    private fun resetInfo(onReset: () -> Unit) {
        val userConfig = UserConfig.getInstance().getUserConfig()
        val model =
            userConfig?.userConfigTypesList?.firstOrNull { it?.typeId == getDeliveryOrder()?.carType?.id }
        // Example: a ttl of 45 gives 45000 ms before onReset. Without a matching config entry the
        // wait is 30000 ms.
        val ttl = (model?.serverMode?.ttl?.times(1000)) ?: 30000L
        resetInfoJob?.cancel()
        // viewModelScope runs on the main dispatcher, so onReset is called on the main thread, and
        // the job ends when the ViewModel is cleared.
        resetInfoJob = viewModelScope.launch {
            delay(ttl)
            onReset()
        }
    }

    private fun showResetInfo(onShowBtn: () -> Unit) {
        val userConfig = UserConfig.getInstance().getUserConfig()
        val model =
            userConfig?.userConfigTypesList?.firstOrNull { it?.typeId == getDeliveryOrder()?.carType?.id }
        // The default of 60000 ms means the button callback fires one minute after the last
        // successful fare when the config has no value.
        val refreshDelay = (model?.serverMode?.refreshInterval?.times(1000)) ?: 60000L
        resetBtnInfoJob?.cancel()
        resetBtnInfoJob = viewModelScope.launch {
            delay(refreshDelay)
            onShowBtn()
        }
    }

}
