package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.NetworkResult
import am.ggtaxi.main.ggdriver.data.remote.socket.SocketEvent
import am.ggtaxi.main.ggdriver.domain.interactor.main.MainInteractor
import am.ggtaxi.main.ggdriver.domain.model.ResultModel
import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.repository.socket.PartnerSocket
import am.ggtaxi.main.ggdriver.helper.OrdersCacheHelper
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseLiveDataHolder
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState
import am.ggtaxi.main.ggdriver.repositoryRx.MediaPlayerRepository

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DriverMainActivityViewModel(
	private val mainInteractor: MainInteractor,
	private val partnerSocket: PartnerSocket
): ViewModel() {

	fun appVersion(onSuccess: (Int) -> Unit, onError: (String) -> Unit) {
		viewModelScope.launch(Dispatchers.IO) {
			mainInteractor.checkVersion().collect {
				// withContext makes the collector wait for each callback before taking the next
				// result.
				withContext(Dispatchers.Main.immediate){
					when (it) {
						is NetworkResult.ApiError -> {
							onError(it.errorBody.errors?.message ?: "")
						}
						is NetworkResult.Success -> {
							onSuccess(it.data)
						}

						is NetworkResult.Loading -> {}
					}
				}
			}
		}
	}

	fun forceConnectionStatus(): ConnectionState = mainInteractor.connectionStatus

	fun connectionStatus(status: Boolean, onError: (String) -> Unit){
		viewModelScope.launch(Dispatchers.IO) {
			mainInteractor.changeConnectionStatus(status).collect{
				launch(Dispatchers.Main.immediate){
					when (it) {
						is NetworkResult.ApiError -> {
							when(it.code){
								// Only API errors with code 1 reach onError. Every other code is
								// ignored.
								1 ->{ onError(it.errorBody.errors?.message ?: "") }
							}
						}
						is NetworkResult.Success -> {
						}
						is NetworkResult.Loading -> {}
					}
				}
			}
		}
	}


	fun socketEventData(
		onNewOrder: (OrderStateInfoModel) -> Unit,
		onPartnerLocked: (LockedPartnerModel) -> Unit,
		onSocketStatus: (Int) -> Unit,
		onMyWay: () -> Unit,
	) {
		viewModelScope.launch(Dispatchers.IO) {
			partnerSocket.socketStateFlow.collect {
				// Each event's handler is launched in its own child coroutine, so collection does
				// not wait for the callbacks to finish.
				launch(Dispatchers.Main.immediate) {
					when (it.event) {
						SocketEvent.NEW_ORDER -> {
							// New orders are ignored while the test order flow is active
							if (mainInteractor.isTestingMode.not()) {
								// Events without metadata are skipped entirely. The alert sound
								// starts before the payload is parsed.
								it.metaData?.let { metaData ->
									MediaPlayerRepository.getInstance().notifyNewOrder()
									onNewOrder(Gson().fromJson(metaData, OrderStateInfoModel::class.java))
								}
							}
						}

						SocketEvent.PARTNER_LOCKED -> {
							it.metaData?.let { metaData ->
								onPartnerLocked(Gson().fromJson(metaData, LockedPartnerModel::class.java))
							}
						}

						SocketEvent.SOCKET_STATUS -> {
							// Null or non-numeric status metadata is dropped, so onSocketStatus
							// only ever receives a parsed Int.
							it.metaData?.toIntOrNull()?.let(onSocketStatus)
						}

						SocketEvent.REFRESH_APPLICATION -> {
							// A REFRESH_APPLICATION event is reported through onMyWay.
							onMyWay.invoke()
						}

						else -> {}
					}
				}
			}
		}
	}

	var newSimpleOrder: SimpleOrderModel? = null

	fun getNewTestOrder(onResult: (OrderStateInfoModel) -> Unit){
		viewModelScope.launch(Dispatchers.IO) {
			TestOrderHelper.orderStateInfoFlow.collect{
				launch(Dispatchers.Main.immediate){
					// Testing mode is checked when each item arrives, not when collection starts.
					if (mainInteractor.isTestingMode)
						onResult(it)
				}
			}
		}
	}

	fun getOrderInfo(onSuccess: (OrderStateInfoModel) -> Unit, onError: (String) -> Unit){
		// Leaving testing mode first means later NEW_ORDER events are handled again and pending
		// test-order results are dropped.
		if (isTestingMode()) mainInteractor.isTestingMode = false
		viewModelScope.launch(Dispatchers.IO) {
			mainInteractor.getOrderInfo().collect{
				withContext(Dispatchers.Main.immediate){
					when (it) {
						is ResultModel.ApiError -> {}
						is ResultModel.Success -> {
							onSuccess(it.data)
						}
						is ResultModel.Error -> {
							onError(it.error)
						}
						is ResultModel.Loading -> {}
						else -> {}
					}
				}
			}
		}
	}

	fun isTestingMode(): Boolean {
		return mainInteractor.isTestingMode
	}

	fun getCancelReason(
		onSuccess: (List<CancelReasonModel>) -> Unit,
		onError: (String) -> Unit
	) {
		// In testing mode neither callback is ever invoked.
		if (isTestingMode().not()) {
			viewModelScope.launch(Dispatchers.IO) {
				mainInteractor.getCancelReasonList().collect {
					withContext(Dispatchers.Main.immediate) {
						when (it) {
							is ResultModel.Success -> onSuccess(it.data ?: emptyList())
							is ResultModel.Error -> onError(it.error)
						}
					}
				}
			}
		}
	}

	// -1 means there is no cached canceled order
	private fun getCanceledOrderId(): String {
		val canceledOrderId = OrdersCacheHelper.getCanceledOrderId()
		// An id of 42 becomes "42". The -1 sentinel becomes an empty string.
		return if (canceledOrderId != -1) canceledOrderId.toString() else ""
	}

	fun submitCancelReason(
		reasonId: Int,
		onSuccess: () -> Unit,
		onError: (String) -> Unit
	) {
		viewModelScope.launch(Dispatchers.IO) {
			mainInteractor.submitCancelReason(reasonId, getCanceledOrderId()).collect {
				withContext(Dispatchers.Main.immediate) {
					when (it) {
						is ResultModel.Success -> onSuccess()
						is ResultModel.Error -> onError(it.error)
					}
				}
			}
		}
	}

	fun stopNotifyOrderSound(context: Context) {
		MediaPlayerRepository.getInstance().onStop(context)
	}

	fun sendDeviceInfo(token: String, onError: (String) -> Unit) {
		viewModelScope.launch(Dispatchers.IO) {
			mainInteractor.setDeviceInfo(token).collect {
				// There is no switch to Main here, so onError runs on the IO dispatcher.
				when(it){
					is ResultModel.Error -> onError(it.error)
				}
			}
		}
	}

	fun orderIsShown(orderId: Int, onError: (String) -> Unit) {
		// Test orders are never reported as shown.
		if (isTestingMode()) return
		viewModelScope.launch(Dispatchers.IO) {
			mainInteractor.orderIsShown(orderId).collect {
				when (it) {
					is ResultModel.Error -> onError(it.error)
				}
			}
		}
	}

	fun openIntercom() {
		mainInteractor.openIntercom()
	}

	override fun onCleared() {
		super.onCleared()
		// postValue allows clearing from any thread and keeps stale orders out of the shared
		// holders after this ViewModel is gone.
		BaseLiveDataHolder.INSTANCE.orderStateBaseLiveData.postValue(null)
		BaseLiveDataHolder.INSTANCE.newOrderStateBaseLiveData.postValue(null)
	}

	fun openSocketConnection() {
		partnerSocket.connectSocket()
	}
}
