/*
 * Declares suspend calls on an order's fare and state, each keyed by an Int orderId.
 */
package am.ggtaxi.main.ggdriver.domain.repository.counter

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerCounterModel
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel

interface ServerCounterRepository {

    suspend fun getServerProcessingFare(orderId: Int): ResultBase<ServerCounterModel>
    /**
     * Unlike the other two calls, this one returns Unit, so callers get no ResultBase telling
     * success from failure.
     */
    suspend fun completeServerOrder(orderId: Int, lat: Double, lng: Double)
    suspend fun changeWaitingStatus(status: Int, orderId: Int): ResultBase<EmptyModel>

}
