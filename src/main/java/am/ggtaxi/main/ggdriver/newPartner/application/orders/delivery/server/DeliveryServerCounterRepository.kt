/*
 * A single shared instance comes from INSTANCE, and orderStateInfo holds the LiveData that the
 * base repository's getOrderStateLiveData() hands back when that instance is constructed.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.delivery.server

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository

import androidx.lifecycle.MutableLiveData

class DeliveryServerCounterRepository : BaseOrderRepository() {

    companion object {
        /**
         * The first read of this property touches Holder, which is when the instance is created.
         */
        val INSTANCE: DeliveryServerCounterRepository by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE: DeliveryServerCounterRepository = DeliveryServerCounterRepository()
    }

    val orderStateInfo: MutableLiveData<OrderStateInfoModel> = getOrderStateLiveData()
}
