/*
 * Exposes shuttle order actions to the UI by forwarding each request to ShuttleOrderInteractor and
 * reporting the outcome through callbacks supplied by the caller. Each network action launches a
 * coroutine in viewModelScope on the IO dispatcher, collects the interactor's flow, and switches
 * to the Main dispatcher before calling onSuccess or onError. A NoConnection result triggers no
 * callback at all, so callers get no reply in that case. Timer and Intercom calls are passed
 * straight through without a coroutine.
 */
package am.ggtaxi.main.ggdriver.ui.shuttleorder.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.shuttle.ShuttleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.VerifyModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShuttleOrderViewModel(private val shuttleOrderInteractor: ShuttleOrderInteractor) : ViewModel() {

    /**
     * As a getter, this is read from the interactor on every request, so a change in testing mode
     * applies to the next call without recreating the ViewModel.
     */
    private val isTestingMode: Boolean get() = shuttleOrderInteractor.isTestingMode()

    /** ***************************************************************** */
    /*                               ACTIONS                              */
    /** ***************************************************************** */
    fun switchToWaitingShuttleState(
        shuttleId: Int,
        onSuccess: (ShuttleOrderModel) -> Unit,
        onError: (String) -> Unit
    ) {
        // Launching in viewModelScope cancels the collection when the ViewModel is cleared, so
        // callbacks stop once the screen is gone.
        viewModelScope.launch(Dispatchers.IO) {
            shuttleOrderInteractor.waitingShuttle(
                isTestingMode,
                shuttleId
            ).collect {
                when (it) {
                    is Success -> withContext(Dispatchers.Main) {
                        // A Success with null data calls neither onSuccess nor onError, so the
                        // caller hears nothing for it.
                        it.data?.let { data -> onSuccess(data) }
                    }
                    is Error -> withContext(Dispatchers.Main) {
                        // Fall back to the throwable message when the server message is empty
                        onError(it.error.errorMessage().ifEmpty { it.error.message.orEmpty() })
                    }
                    is NoConnection -> {}
                    else -> Unit
                }
            }
        }
    }

    /**
     * Same flow and callback rules as switchToWaitingShuttleState, but it asks the interactor for
     * the processing state.
     */
    fun switchToProcessingShuttleState(
        shuttleId: Int,
        onSuccess: (ShuttleOrderModel) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            shuttleOrderInteractor.processingShuttle(
                isTestingMode,
                shuttleId
            ).collect {
                when (it) {
                    is Success -> withContext(Dispatchers.Main) {
                        it.data?.let { data -> onSuccess(data) }
                    }
                    is Error -> withContext(Dispatchers.Main) {
                        // For example, an empty errorMessage() with a message of "Timeout" gives
                        // onError("Timeout"); if both are empty, onError receives an empty string.
                        onError(it.error.errorMessage().ifEmpty { it.error.message.orEmpty() })
                    }
                    is NoConnection -> {}
                    else -> Unit
                }
            }
        }
    }

    fun verifyCode(
        customerCode: String,
        shuttleId: Int?,
        onSuccess: (VerifyModel?) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            shuttleOrderInteractor.verifyCode(
                isTestingMode,
                shuttleId ?: 0,
                customerCode
            ).collect {
                when (it) {
                    is Success -> withContext(Dispatchers.Main) {
                        // Unlike the state switches, a null payload is still handed to onSuccess,
                        // which is why its parameter is nullable.
                        onSuccess(it.data)
                    }
                    is Error -> withContext(Dispatchers.Main) {
                        onError(it.error.errorMessage().ifEmpty { it.error.message.orEmpty() })
                    }
                    is NoConnection -> {}
                    else -> Unit
                }
            }
        }
    }

    fun completeShuttleOrder(
        shuttleId: Int?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            shuttleOrderInteractor.completeShuttle(
                isTestingMode,
                shuttleId ?: 0
            ).collect {
                when (it) {
                    is Success -> withContext(Dispatchers.Main) {
                        // The payload is ignored, so any Success, even with null data, counts as
                        // completion.
                        onSuccess()
                    }
                    is Error -> withContext(Dispatchers.Main) {
                        onError(it.error.errorMessage().ifEmpty { it.error.message.orEmpty() })
                    }
                    is NoConnection -> {}
                    else -> Unit
                }
            }
        }
    }

    fun startWaitingTimer(timer: Int, dispatchTime: String?, onResult: (Int) -> Unit) {
        // The interactor owns the timer, and onResult receives whatever Int values it reports.
        shuttleOrderInteractor.startWaitTimer(timer, dispatchTime, onResult)
    }

    fun stopWaitingTimer() {
        // Stopping is left to the interactor.
        shuttleOrderInteractor.stopWaitTimer()
    }

    fun openIntercom() {
        // Passes straight through to the interactor, with no coroutine and no result.
        shuttleOrderInteractor.openIntercom()
    }
}
