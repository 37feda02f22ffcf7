package am.ggtaxi.main.ggdriver.newPartner.application.orders.base

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.model.BaseOrderPriceModel

import androidx.lifecycle.MutableLiveData

/**
 * The one set of order LiveData behind BaseOrderRepository. Every repository hands out these same
 * objects, so a value posted through one of them reaches the observers of all.
 */
class BaseLiveDataHolder private constructor() {

    companion object {
        @JvmField
        val INSTANCE = BaseLiveDataHolder()
    }

    val orderStateBaseLiveData = MutableLiveData<OrderStateInfoModel>()

    val newOrderStateBaseLiveData = MutableLiveData<OrderStateInfoModel>()

    val baseOrderPriceBaseLiveData = MutableLiveData<BaseOrderPriceModel>()

    /**
     * postValue hands null to the main thread later, so observers must accept null.
     */
    fun clear() {
        orderStateBaseLiveData.postValue(null)
        newOrderStateBaseLiveData.postValue(null)
        baseOrderPriceBaseLiveData.postValue(null)
    }
}
