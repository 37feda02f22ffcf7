/*
 * Gives the UI access to shuttle operations by calling the interactor and reporting results
 * through caller-supplied callbacks. The two fetch-style methods launch in viewModelScope on the
 * IO dispatcher, collect the interactor's flow and switch to the main dispatcher before invoking a
 * callback. Success with null data and NoConnection results invoke no callback. Saving the
 * dispatch time is a direct synchronous pass-through.
 */
package am.ggtaxi.main.ggdriver.ui.shuttle.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.shuttle.ShuttleOrderInteractor
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShuttleViewModel(
    private val shuttleInteractor: ShuttleOrderInteractor
) : ViewModel() {

    fun getShuttleList(
        onSuccess: (List<ShuttleModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Collecting handles every emission, so a callback can fire more than once if the flow
            // emits several results; viewModelScope cancels the work when the ViewModel is
            // cleared.
            shuttleInteractor.getActiveShuttleList().collect { response ->
                when (response) {
                    is Success -> {
                        // Callbacks run on the main thread so they can update views directly.
                        withContext(Dispatchers.Main) {
                            response.data?.let {
                                onSuccess.invoke(it)
                            }
                        }
                    }

                    is Error -> withContext(Dispatchers.Main) {
                        onError.invoke(
                            response.error.errorMessage().ifEmpty {
                                response.error.message ?: ""
                            }
                        )
                    }

                    is NoConnection -> Unit
                }
            }
        }
    }

    fun acceptShuttleOrder(
        shuttleId: Int,
        onSuccess: (ShuttleOrderModel) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Mirrors getShuttleList, passing the chosen shuttle id to the interactor.
            shuttleInteractor.acceptShuttleOrder(shuttleId).collect { response ->
                when (response) {
                    is Success -> {
                        withContext(Dispatchers.Main) {
                            response.data?.let {
                                onSuccess.invoke(it)
                            }
                        }
                    }

                    is Error -> withContext(Dispatchers.Main) {
                        onError.invoke(
                            response.error.errorMessage().ifEmpty {
                                response.error.message ?: ""
                            }
                        )
                    }

                    is NoConnection -> Unit
                }
            }
        }
    }

    fun saveShuttleDispatchTime(dispatchTime: String?) {
        // Runs on the caller's thread with no coroutine or callback.
        shuttleInteractor.saveShuttleDispatchTime(dispatchTime)
    }
}
