/*
 * Drives the driver's active simple order: it exposes the shared order-state LiveData and turns
 * cancel, processing and waiting requests into interactor flows, or into test-helper calls when
 * testing mode is on. Network work runs on the IO dispatcher, and results reach the caller's
 * callbacks on the main thread. NoConnection results are dropped without any callback. In testing
 * mode, init pipes the test helper's state flow into the same repository LiveData, so the screen
 * observes one source either way.
 */
package am.ggtaxi.main.ggdriver.ui.drivermap.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.simpleorder.SimpleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.helper.OrdersCacheHelper
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.SimpleOrderRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimpleOrderViewModel(
    private val simpleOrderInteractor: SimpleOrderInteractor
): ViewModel() {

    /**
     * Read once at construction, so later changes, including disableOnMyWay, are not reflected in
     * this value.
     */
    val isOnMyWay: Boolean = simpleOrderInteractor.isOnMyWay()

    /**
     * Backed by a singleton, so every instance of this view model reads and writes the same order
     * state.
     */
    val orderStateInfo: LiveData<OrderStateInfoModel?> = SimpleOrderRepository.INSTANCE.simpleOrderStateInfo

    init {
        if (isTestingMode()) {
            getTestOrderInfo()
        }
    }

    fun cancelOrder(onError: (String) -> Unit) {
        if (isTestingMode()) {
            TestOrderHelper.cancelTestOrder()
        } else {
            // Null until a state carrying base and order data has arrived; in that case cancelling
            // does nothing and onError is not called.
            val orderId = getOrderId()

            if (orderId != null) {
                viewModelScope.launch(Dispatchers.IO) {
                    simpleOrderInteractor.cancelOrder(orderId).collect {
                        when(it) {
                            is Success<*> -> withContext(Dispatchers.Main) {
                                // Success only records the cancelled id; no success callback
                                // exists for cancelling.
                                OrdersCacheHelper.setCancelOrderId(orderId)
                            }
                            is Error -> withContext(Dispatchers.Main) {
                                // Uses errorMessage() unless it is empty, then error.message, then
                                // an empty string if that is null.
                                onError.invoke(it.error.errorMessage().ifEmpty { it.error.message } ?: "")
                            }
                            is NoConnection -> {}
                        }
                    }
                }
            }
        }
    }

    private fun getTestOrderInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // Collects until viewModelScope is cancelled; each value is posted to the main
            // dispatcher because LiveData.value may only be set on the main thread.
            TestOrderHelper.orderStateInfoFlow.collect { info ->
                launch(Dispatchers.Main) {
                    SimpleOrderRepository.INSTANCE.simpleOrderStateInfo.value = info
                }
            }
        }
    }

    fun switchToProcessingState(
        orderId: Int,
        onSuccess: (OrderStateInfoModel) -> Unit,
        onError: (String) -> Unit,
    ) {
        if (isTestingMode()) {
            // In testing mode neither callback is called; the new state arrives through the test
            // flow collected in init.
            TestOrderHelper.onProcessingTest()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                simpleOrderInteractor.processingOrder(orderId).collect {
                    when(it) {
                        is Success -> withContext(Dispatchers.Main) {
                            onSuccess.invoke(it.data)
                        }
                        is Error -> withContext(Dispatchers.Main) {
                            onError.invoke(it.error.errorMessage().ifEmpty { it.error.message } ?: "")
                        }
                        is NoConnection -> {}
                    }
                }
            }
        }
    }

    fun switchToWaitingState(
        orderId: Int,
        onSuccess: (OrderStateInfoModel) -> Unit,
        onError: (String) -> Unit,
    ) {
        if (isTestingMode()) {
            // As with processing, the test path skips both callbacks.
            TestOrderHelper.onWaitingTest()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                simpleOrderInteractor.waitOrder(orderId).collect {
                    when(it) {
                        is Success -> withContext(Dispatchers.Main) {
                            onSuccess.invoke(it.data)
                        }
                        is Error -> withContext(Dispatchers.Main) {
                            onError.invoke(it.error.errorMessage().ifEmpty { it.error.message } ?: "")
                        }
                        is NoConnection -> {}
                    }
                }
            }
        }
    }

    fun isTestingMode(): Boolean {
        return simpleOrderInteractor.isTestingMode()
    }

    fun openIntercom() {
        simpleOrderInteractor.openIntercom()
    }

    fun disableOnMyWay() {
        simpleOrderInteractor.disableOnMyWay()
    }

    private fun getOrderId(): Int? = orderStateInfo.value?.baseOrderData?.orderData?.orderId
}
