/*
 * One shared instance is reached through INSTANCE, and its orderStateInfo keeps whatever LiveData
 * the base repository's getOrderStateLiveData() returns during construction.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.delivery.local

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository

import androidx.lifecycle.MutableLiveData

class DeliveryLocalCounterRepository : BaseOrderRepository() {

    companion object {
        /**
         * Holder builds the instance when it is first touched, which happens on the first read of
         * this property.
         */
        val INSTANCE: DeliveryLocalCounterRepository by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE: DeliveryLocalCounterRepository = DeliveryLocalCounterRepository()
    }

    val orderStateInfo: MutableLiveData<OrderStateInfoModel> = getOrderStateLiveData()
}
