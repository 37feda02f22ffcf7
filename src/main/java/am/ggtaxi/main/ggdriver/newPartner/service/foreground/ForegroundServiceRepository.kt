package am.ggtaxi.main.ggdriver.newPartner.service.foreground

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository
import androidx.lifecycle.MutableLiveData

/**
 * Provides one lazily created shared instance through a holder object and exposes the inherited
 * order-state LiveData for observing and resetting.
 */
class ForegroundServiceRepository : BaseOrderRepository() {

    companion object {
        val INSTANCE: ForegroundServiceRepository by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = ForegroundServiceRepository()
    }
    val orderLiveData: MutableLiveData<OrderStateInfoModel> = orderStateLiveData

    /**
     * Uses postValue, so this is safe off the main thread, but observers receive null later and
     * must handle a missing model.
     */
    fun clear(){
         orderLiveData.postValue(null)
    }
}
