/*
 * One process-wide order repository, created lazily through a private holder, that exposes a
 * mutable LiveData of order state info for callers to post to and observe.
 */
package am.ggtaxi.main.ggdriver.repositoryRx

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository

import androidx.lifecycle.MutableLiveData

class DriverMainRepository : BaseOrderRepository() {

    companion object {
        val instance: DriverMainRepository by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = DriverMainRepository()
    }

    val getOrderInfoLiveData = MutableLiveData<OrderStateInfoModel>()
}
