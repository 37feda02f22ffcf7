/*
 * Holds one process-wide instance, built lazily by a nested holder object on first access to
 * INSTANCE, and exposes the base repository's order-state LiveData under its own name.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.simple.local

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository
import androidx.lifecycle.MutableLiveData

class LocalCounterRepository : BaseOrderRepository() {
    companion object {
        val INSTANCE: LocalCounterRepository by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = LocalCounterRepository()
    }

    /**
     * Stores the reference the inherited orderStateLiveData held at construction, so values posted
     * through either name reach the same observers.
     */
    val orderStateInfo: MutableLiveData<OrderStateInfoModel> = orderStateLiveData
}
