/*
 * Declares the suspending calls for shuttle work: listing active shuttles, then accepting,
 * waiting, processing, verifying a code and completing, each wrapped in a ResultBase.
 */
package am.ggtaxi.main.ggdriver.domain.repository.shuttle

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.OrderCompleteModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.VerifyModel

interface ShuttleOrderRepository {

    suspend fun getActiveShuttleList(): ResultBase<List<ShuttleModel>>

    suspend fun acceptShuttleOrder(shuttleId: Int): ResultBase<ShuttleOrderModel>

    /**
     * Unlike the shuttle-id calls, this takes the order id, plus the position as latitude and
     * longitude.
     */
    suspend fun completeShuttle(orderId: Int, lat: Double, lng:Double): ResultBase<OrderCompleteModel>

    suspend fun waitingShuttle(shuttleId: Int): ResultBase<ShuttleOrderModel>

    suspend fun processingShuttle(shuttleId: Int): ResultBase<ShuttleOrderModel>

    suspend fun shuttleVerifyCode(orderId: Int, code: String): ResultBase<VerifyModel>
}
