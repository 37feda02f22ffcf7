/*
 * Connects a foreground service to the order, payment, location and network interactor, to the
 * partner socket and to shared singletons. Network work runs in viewModelScope on the IO
 * dispatcher. Results come back through callbacks, and most error callbacks are switched to the
 * main thread. Payment status is polled by one replaceable job with a delay that grows each round.
 * When the ViewModel is cleared, it also clears the shared repository and the LiveData holder.
 */
package am.ggtaxi.main.ggdriver.newPartner.service.foreground

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.service.ForegroundServiceInteractor
import am.ggtaxi.main.ggdriver.domain.model.local.LocalPaymentStatusModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.repository.socket.PartnerSocket
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseLiveDataHolder
import am.ggtaxi.main.ggdriver.repositoryRx.MediaPlayerRepository
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo

import android.app.Application
import android.content.Context
import android.location.Location
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForegroundServiceViewModel(
    private val foregroundServiceInteractor: ForegroundServiceInteractor,
    private val partnerSocket: PartnerSocket,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Holds the single payment-status polling coroutine, so that a new poll can cancel the one
     * before it.
     */
    private var statusJob: Job? = null
    /**
     * Comes straight from the singleton repository, so every holder of this ViewModel sees the
     * same order state. onCleared clears that repository.
     */
    val orderStateInfoLiveData: LiveData<OrderStateInfoModel> = ForegroundServiceRepository.INSTANCE.orderLiveData

    fun sendLocationUpdates(
        lastKnownLocation: Location,
        lastServerUpdateLocation: Location,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only Error results reach the caller. Success and any other result are dropped.
            foregroundServiceInteractor.sendLocation(
                lastKnownLocation,
                lastServerUpdateLocation
            ).collect { data ->
                when (data) {
                    is Error -> withContext(Dispatchers.Main) {
                        // Uses errorMessage() when it is non-empty, otherwise the exception
                        // message, otherwise an empty string.
                        onError(data.error.errorMessage().ifEmpty { data.error.message ?: "" }.toString())
                    }

                    else -> return@collect
                }
            }
        }
    }

    fun newTestOrderData(
        onResult: (OrderStateInfoModel) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // Outside testing mode the coroutine ends at once and onResult is never called.
            if (!isTestingMode()) return@launch

            // Non-null emissions reach onResult on the IO dispatcher, not on the main thread.
            TestOrderHelper.orderStateInfoFlow.collect { data ->
                data?.let {
                    onResult(data)
                }
            }
        }
    }

    fun startCheckingPaymentStatus(
        orderId: Int,
        onSuccess: (PaymentStatus) -> Unit,
        onError: (String) -> Unit
    ) {
        // Cancelling first keeps at most one poll running for each ViewModel.
        statusJob?.cancel()
        statusJob = viewModelScope.launch(Dispatchers.IO) {
            // The first status request waits 2000 ms.
            getPaymentStatus(2000L, orderId, onSuccess, onError)
        }
    }

    private suspend fun getPaymentStatus(
        statusDelay: Long,
        orderId: Int,
        onSuccess: (PaymentStatus) -> Unit,
        onError: (String) -> Unit
    ) {
        // In testing mode nothing is requested. After 3 s a SUCCESS status with 0 is dispatched
        // through ActionCreator, and onSuccess is not called.
        if (isTestingMode()) {
            delay(3000)
            withContext(Dispatchers.Main) {
                ActionCreator.getPaymentStatus(LocalPaymentStatusModel(PaymentStatus.SUCCESS, 0))
            }
            return
        }

        delay(statusDelay)
        Log.i("TAG_status", "getPaymentStatus: $statusDelay")
        foregroundServiceInteractor.getPaymentStatus(orderId).collect { data ->
            when (data) {
                is Success -> withContext(Dispatchers.Main) {
                    data.data?.let { res ->
                        if (res.name == "PENDING") {
                            // A PENDING status polls again with the delay raised by 1000 ms. For
                            // example, waits of 2000, 3000 and 4000 ms put requests at about 2, 5
                            // and 9 s. A null status stops polling and fires no callback.
                            getPaymentStatus(statusDelay + 1000, orderId, onSuccess, onError)
                        } else {
                            onSuccess(res)
                        }
                    }
                }
                is Error -> withContext(Dispatchers.Main) {
                    // Builds the error text with the same fallback used for location errors.
                    onError(data.error.errorMessage().ifEmpty { data.error.message ?: "" }.toString())
                }
                else -> return@collect
            }
        }
    }

    private fun isTestingMode() = foregroundServiceInteractor.isTestingMode()

    fun playOrderSound(
        context: Context, volumePercent: Double
    ) {
        Log.d("playOrderSound", "playOrderSound")
        MediaPlayerRepository.instance.onStartAcceptSound(context, volumePercent)
    }

    fun playOrderCancelSound(
        context: Context, volumePercent: Double
    ) {
        Log.d("playOrderSound", "playOrderSound")
        MediaPlayerRepository.instance.onStartCancelSound(context, volumePercent)
    }

    fun stopNotifyOrderSound(context: Context) {
        Log.d("playOrderSound", "stopNotifyOrderSound")
        MediaPlayerRepository.instance.onStop(context)
    }

    public override fun onCleared() {
        super.onCleared()
        // Clears the shared singletons, so a later ViewModel starts without the previous order
        // state.
        ForegroundServiceRepository.INSTANCE.clear()
        BaseLiveDataHolder.INSTANCE.clear()
    }


    fun sendNetworkData(collectedData: List<VivaNetworkInfo>, onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            foregroundServiceInteractor.sendMtsNetworkData(
                collectedData
            ).collect { data ->
                when (data) {
                    is Error -> withContext(Dispatchers.Main) {
                        onError(data.error.errorMessage().ifEmpty { data.error.message ?: "" }.toString())
                    }

                    is Success -> onSuccess()

                    else -> return@collect
                }
            }
        }
    }

    fun testOrderOff() {
        // Test mode is stopped before the socket is told about a new order.
        foregroundServiceInteractor.stopTestMode()
        onNewOrder()
    }

    fun onNewOrder() {
        partnerSocket.onNewOrder()
    }

    fun closeSocketConnection() {
        partnerSocket.disconnectSocket()
    }

}
