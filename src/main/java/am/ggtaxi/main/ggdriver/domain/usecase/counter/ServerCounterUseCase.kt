/*
 * Wraps the server-side fare counter for an order: fetching the current fare, toggling the waiting
 * state and completing the order. The isWaiting flag is shared state. setWaiting overwrites it
 * directly, while changeWaitingStatus sends its code to the server and flips it only after a
 * successful reply. The flag follows the server's confirmed state only while callers keep it in
 * step. Repository results become success, error or NoConnection view states inside cold flows.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.counter

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error as ErrorState
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success as SuccessState
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.counter.ServerCounterInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerCounterModel
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerPriceModel
import am.ggtaxi.main.ggdriver.domain.repository.counter.ServerCounterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ServerCounterUseCase(private val repo: ServerCounterRepository,
  private val userInfo: UserInfoNew) : ServerCounterInteractor {

  internal var isWaiting = false

  override fun setWaiting(waiting: Boolean) {
    isWaiting = waiting
  }

  override suspend fun getServerProcessingFare(orderId: Int): Flow<ViewState<ServerPriceModel?>> = flow {
    repo.getServerProcessingFare(orderId).let {
      when (it) {
        is Success -> {
          // Only the order part of the counter model is emitted, and a null payload gives a
          // success carrying null.
          emit(SuccessState((it.data as ServerCounterModel?)?.order)
          )
        }
        is Failure -> {
          emit(ErrorState((it.error as ErrorImpl<*>)))
        }
        is InternetFailure -> emit(NoConnection())
      }
    }

  }

  override suspend fun changeWaitingStatus(orderId: Int): Flow<ViewState<String>> = flow {
    // The code sent reflects the state before the toggle. For example, when not waiting, 1 is
    // sent; on success the flag becomes true and "wait" is emitted.
    repo.changeWaitingStatus(isWaiting.byValue(), orderId).let {
      when (it) {
        is Success -> {
          var status = "process"
          if (!isWaiting) {
            isWaiting = true
            status = "wait"
          } else {
            isWaiting = false
          }
          emit(SuccessState(status))
        }
        is Failure -> {
          // isWaiting keeps its value here and the server error is emitted.
          emit(ErrorState((it.error as ErrorImpl<*>)))
        }
        is InternetFailure -> emit(NoConnection())
      }
    }
  }

  override suspend fun completeOrder(orderId: Int) {
    // Requires a last known location in userInfo, since the !! assertions throw when it is null.
    repo.completeServerOrder(orderId, userInfo.lastKnownLocation!!.latitude, userInfo.lastKnownLocation!!.longitude)
  }

  // Waiting state code sent to the server: 2 while waiting, 1 otherwise
  private fun Boolean.byValue() = when (this) {
    true -> 2
    false -> 1
  }
}
