/*
 * Keeps a single lazily created instance through a nested holder object, read via INSTANCE, and
 * republishes the inherited order-state LiveData so callers can observe or post order updates.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.server

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository
import androidx.lifecycle.MutableLiveData

class SimpleOrderServerRepository : BaseOrderRepository() {
    companion object {
        val INSTANCE: SimpleOrderServerRepository by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = SimpleOrderServerRepository()
    }

    /**
     * Stores the reference the inherited orderStateLiveData held at construction, so both names
     * share the same observers.
     */
    val orderStateInfo: MutableLiveData<OrderStateInfoModel> = orderStateLiveData
}
