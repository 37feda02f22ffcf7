/*
 * Declares the steps of a single order: waiting, processing, completing and cancelling, plus
 * testing-mode and on-my-way flag checks.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.simpleorder

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import kotlinx.coroutines.flow.Flow

interface SimpleOrderInteractor {

    suspend fun waitOrder(orderId: Int): Flow<ViewState<OrderStateInfoModel>>

    suspend fun processingOrder(orderId: Int): Flow<ViewState<OrderStateInfoModel>>

    /**
     * Takes the whole SimpleOrderModel rather than an id, and emits OrderDetailsModel instead of
     * OrderStateInfoModel.
     */
    suspend fun completeOrder(orderData: SimpleOrderModel): Flow<ViewState<OrderDetailsModel>>

    suspend fun cancelOrder(orderId: Int): Flow<ViewState<Any>>

    fun isTestingMode(): Boolean

    fun openIntercom()
    /**
     * isOnMyWay reads the flag and disableOnMyWay clears it; the interface offers no way to enable
     * it.
     */
    fun isOnMyWay(): Boolean
    fun disableOnMyWay()
}
