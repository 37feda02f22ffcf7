/*
 * Exposes order-state and base-price LiveData taken directly from singleton repositories, so its
 * observers share those instances with other code using the same repositories. Completing an order
 * either hands off to the test-order helper or collects the interactor's result stream on the IO
 * dispatcher, switching to the main thread before calling back. Clearing the view model resets the
 * shared base price to null.
 */
package am.ggtaxi.main.ggdriver.ui.simplecounter.local.viewmodel

import am.ggtaxi.main.ggdriver.domain.interactor.simpleorder.SimpleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.model.BaseOrderPriceModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.local.LocalCounterRepository
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalCounterViewModel(private val simpleOrderInteractor: SimpleOrderInteractor) :
    ViewModel() {

    /**
     * These fields read the singletons once at construction and keep references, so values the
     * repositories post later still reach observers here.
     */
    val orderStateInfo: LiveData<OrderStateInfoModel> = LocalCounterRepository.INSTANCE.orderStateInfo
    val completeOrderStateInfo: MutableLiveData<Unit> = SimpleOrderRepository.INSTANCE.completeOrderStateInfo
    var mldBaseOrderPrice: MutableLiveData<BaseOrderPriceModel> = OrderPriceRepository.instance.baseOrderPriceLiveData

    /**
     * Both getters return null until the repository has posted a state that has base order data.
     */
    fun getSimpleOrderData() = orderStateInfo.value?.baseOrderData?.orderData
    fun getOrder() = orderStateInfo.value?.baseOrderData?.orderData

    fun completeOrder(
        onSuccess: (OrderDetailsModel) -> Unit,
        onError: (String) -> Unit,
        simpleOrderModel: SimpleOrderModel
    ) {
        // In testing mode neither callback is invoked.
        if (isTestingMode()) {
            TestOrderHelper.completeTestOrder()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                simpleOrderInteractor.completeOrder(simpleOrderModel).collect { updateState ->
                    when (updateState) {
                        is am.ggtaxi.main.ggdriver.data.remote.util.Error -> {
                            // Callbacks run on the main thread so they can touch the UI. The
                            // message uses errorMessage() if it is not empty, then the error's own
                            // message, then an empty string.
                            withContext(Dispatchers.Main) {
                                onError(
                                    updateState.error.errorMessage().ifEmpty { updateState.error.message } ?: ""
                                )
                            }
                        }
                        is am.ggtaxi.main.ggdriver.data.remote.util.Success -> {
                            withContext(Dispatchers.Main) {
                                // A success that carries null data triggers no callback.
                                updateState.data?.let {
                                    onSuccess(it)
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    fun isTestingMode(): Boolean {
        return simpleOrderInteractor.isTestingMode()
    }

    override fun onCleared() {
        super.onCleared()
        // postValue queues the null on the main thread, so observers of the shared price see it
        // cleared after this view model is cleared.
        OrderPriceRepository.instance.baseOrderPriceLiveData.postValue(null)
    }

    fun openIntercom() {
        simpleOrderInteractor.openIntercom()
    }
}
