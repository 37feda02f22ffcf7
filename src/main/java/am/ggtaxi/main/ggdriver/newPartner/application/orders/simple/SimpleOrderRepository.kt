/*
 * One shared instance from INSTANCE exposes three LiveData streams: two taken from the base
 * repository's order-state and new-order-state builders at construction, and one Unit stream
 * created here.
 */
package am.ggtaxi.main.ggdriver.newPartner.application.orders.simple

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository

import androidx.lifecycle.MutableLiveData

class SimpleOrderRepository : BaseOrderRepository() {

    companion object {
        val INSTANCE: SimpleOrderRepository by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE: SimpleOrderRepository = SimpleOrderRepository()
    }

    val simpleOrderStateInfo: MutableLiveData<OrderStateInfoModel> = getOrderStateLiveData()

    /**
     * Created in this class rather than by the base repository, and its Unit values carry no data,
     * so observers learn only that something was posted.
     */
    val completeOrderStateInfo = MutableLiveData<Unit>()

    val newOrderStateInfo: MutableLiveData<OrderStateInfoModel> = getNewOrderStateLiveData()
}
