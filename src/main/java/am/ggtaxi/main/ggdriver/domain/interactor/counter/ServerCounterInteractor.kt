/*
 * Declares order fare calls keyed by an Int order id. setWaiting is the only non-suspend member,
 * and completeOrder returns nothing instead of a Flow.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.counter

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerPriceModel

import kotlinx.coroutines.flow.Flow

interface ServerCounterInteractor {
    fun setWaiting(waiting: Boolean)
    suspend fun getServerProcessingFare(orderId: Int): Flow<ViewState<ServerPriceModel?>>
    suspend fun completeOrder(orderId: Int)
    suspend fun changeWaitingStatus(orderId: Int): Flow<ViewState<String>>
}
