/*
 * Handles the driver's actions on an incoming order: silencing its sound, dismissing its
 * notification and accepting it. In testing mode acceptance goes to a test helper; otherwise the
 * interactor's result flow is collected on the IO dispatcher and only error states reach the
 * caller's callback, on the main thread.
 */
package am.ggtaxi.main.ggdriver.ui.neworder.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.neworder.NewOrderInteractor
import am.ggtaxi.main.ggdriver.helper.OrdersCacheHelper
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.repositoryRx.MediaPlayerRepository
import am.ggtaxi.main.ggdriver.repositoryRx.NotificationRepository
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewOrderViewModel(private val newOrderInteractor: NewOrderInteractor) : ViewModel() {

    fun stopNotifyOrderSound(context: Context) {
        MediaPlayerRepository.instance
            .onStop(context)
        // Besides stopping playback, this overwrites the shared cached new-order id with -1.
        OrdersCacheHelper.newOrderId = -1
    }


    fun closeNotification() {
        NotificationRepository.instance
            .closeNewOrderNotification()
    }


    fun acceptOrder(orderId: Int, onError: (String) -> Unit) {
        if (isTestingMode()) {
            TestOrderHelper.acceptTestOrder()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val result = newOrderInteractor.acceptOrder(orderId)

                // Success, NoConnection and any other state are ignored, so a missing connection
                // reports nothing to the caller.
                result.collect { state ->
                        when (state) {
                            is Success -> Unit
                        is NoConnection -> Unit
                            is Error -> withContext(Dispatchers.Main) {
                            // The callback gets errorMessage(), or the exception message if that
                            // is empty, or an empty string if the message is null.
                            onError(
                                state.error.errorMessage()
                                    .ifEmpty { state.error.message ?: "" }
                            )
                        }
                            else -> Unit
                    }
                }
            }
        }
    }


    private fun isTestingMode() = newOrderInteractor.isTestingMode()
}
