/*
 * Backs a delivery counter screen by exposing LiveData held by singleton repositories, so the same
 * order state and price are seen wherever those repositories are used. Completing an order either
 * goes through a test helper or collects the interactor's result flow on the IO dispatcher and
 * hands success or error to the caller's callbacks on the main thread. When the ViewModel is
 * cleared, the shared price value is reset.
 */
package am.ggtaxi.main.ggdriver.ui.deliverycounter.local.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.simpleorder.SimpleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.model.BaseOrderPriceModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.delivery.local.DeliveryLocalCounterRepository
import am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeliveryLocalCounterViewModel(
    private val simpleOrderInteractor: SimpleOrderInteractor
) : ViewModel() {

    /**
     * These properties point at the repositories' own LiveData objects, so values posted elsewhere
     * appear here and outlive this ViewModel.
     */
    val orderStateInfo: LiveData<OrderStateInfoModel> = DeliveryLocalCounterRepository.INSTANCE.orderStateInfo
    val completeOrderStateInfo: MutableLiveData<Unit> = SimpleOrderRepository.INSTANCE.completeOrderStateInfo
    var mldBaseOrderPrice: MutableLiveData<BaseOrderPriceModel> = OrderPriceRepository.instance.baseOrderPriceLiveData


    /**
     * Returns null if no state has been posted yet or any link in the chain is null.
     */
    fun getDeliveryOrder(): SimpleOrderModel? = orderStateInfo.value?.baseOrderData?.orderData

    fun completeOrder(
        simpleOrderModel: SimpleOrderModel,
        onSuccess: (OrderDetailsModel) -> Unit,
        onError: (String) -> Unit
    ) {
        // In test mode the interactor is not called and neither callback runs.
        if (isTestingMode()) {
            TestOrderHelper.completeTestOrder()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                simpleOrderInteractor.completeOrder(simpleOrderModel).collect { orderDetails ->
                    if (orderDetails is Success) {
                        withContext(Dispatchers.Main) {
                            // A Success whose data is null calls no callback.
                            orderDetails.data?.let(onSuccess)
                        }
                    }
                    if (orderDetails is Error) {
                        withContext(Dispatchers.Main) {
                            // Uses errorMessage(), falls back to error.message when that is empty,
                            // and passes an empty string if both give nothing.
                            onError(orderDetails.error.errorMessage().ifEmpty { orderDetails.error.message } ?: "")
                        }
                    }
                    // A NoConnection result calls neither callback.
                    if (orderDetails is NoConnection) {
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
        // Clears the shared price so later observers do not get this order's last value.
        OrderPriceRepository.instance.baseOrderPriceLiveData.postValue(null)
    }

    fun openIntercom() = simpleOrderInteractor.openIntercom()

}
