/*
 * Declares the shuttle workflow: listing active shuttles, accepting one, then waiting, processing,
 * completing and code verification by shuttleId, plus a wait timer. Network results come back as a
 * Flow of ViewState.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.shuttle

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.VerifyModel
import kotlinx.coroutines.flow.Flow

interface ShuttleOrderInteractor {

    suspend fun getActiveShuttleList(): Flow<ViewState<List<ShuttleModel>>>

    suspend fun acceptShuttleOrder(shuttleId: Int): Flow<ViewState<ShuttleOrderModel>>

    /**
     * Unlike acceptShuttleOrder, this and the following steps take isTesting explicitly, so
     * callers supply it, for example from isTestingMode.
     */
    suspend fun waitingShuttle(isTesting: Boolean, shuttleId: Int): Flow<ViewState<ShuttleOrderModel>>

    suspend fun processingShuttle(isTesting: Boolean, shuttleId: Int): Flow<ViewState<ShuttleOrderModel>>

    suspend fun completeShuttle(isTesting: Boolean, shuttleId: Int): Flow<ViewState<ShuttleOrderModel?>>

    suspend fun verifyCode(isTesting: Boolean, shuttleId: Int, code: String): Flow<ViewState<VerifyModel>>

    fun openIntercom()
    fun isTestingMode(): Boolean
    fun saveShuttleDispatchTime(dispatchTime: String?)
    /**
     * Results are delivered through the onResult callback rather than a Flow; stopWaitTimer is the
     * matching call to end it.
     */
    fun startWaitTimer(timer: Int, dispatchTime: String?, onResult: (Int) -> Unit)
    fun stopWaitTimer()
}
