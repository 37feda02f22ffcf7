/*
 * Exposes the driver main screen's operations to the UI through callbacks. Most methods launch a
 * coroutine on the IO dispatcher in viewModelScope and collect an interactor or socket flow into a
 * dedicated collector, which forwards results to the given lambdas. Testing mode, read from the
 * interactor, gates several calls: cancel reasons and order-shown reports are skipped while it is
 * on, and test orders pass only while it is on. Clearing the model cancels the scope's coroutines
 * and resets two shared LiveData holders.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel

import am.ggtaxi.main.ggdriver.domain.interactor.main.MainInteractor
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

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class DriverMainActivityViewModel(
	private val mainInteractor: MainInteractor,
	internal val partnerSocket: PartnerSocket
): ViewModel() {

	fun appVersion(onSuccess: (Int) -> Unit, onError: (String) -> Unit) {
		viewModelScope.launch(Dispatchers.IO) {
			// If checkVersion returns null, nothing is collected and neither callback fires.
			mainInteractor.checkVersion()?.filterNotNull()?.collect(AppVersionCollector(this@DriverMainActivityViewModel, onSuccess, onError))
		}
	}

	/**
	 * Reads the status synchronously, without launching a coroutine.
	 */
	fun forceConnectionStatus(): ConnectionState = mainInteractor.getConnectionStatus()

	fun connectionStatus(status: Boolean, onError: (String) -> Unit){
		viewModelScope.launch(Dispatchers.IO) {
			// The coroutine scope, not the view model, is handed to this collector.
			mainInteractor.changeConnectionStatus(status).collect(ConnectionStatusCollector(this, onError))
		}
	}


	fun socketEventData(
		onNewOrder: (OrderStateInfoModel) -> Unit,
		onPartnerLocked: (LockedPartnerModel) -> Unit,
		onSocketStatus: (Int) -> Unit,
		onMyWay: () -> Unit,
	) {
		// Undispatched, so the flow is subscribed before this returns.
		viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
			// Each call starts its own collection, so calling this more than once registers more
			// collectors on the same socket flow.
			partnerSocket.socketStateFlow.collect(
				SocketEventCollector<Unit>(this, this@DriverMainActivityViewModel, onNewOrder, onPartnerLocked, onSocketStatus, onMyWay)
			)
		}
	}

	var newSimpleOrder: SimpleOrderModel? = null

	fun getNewTestOrder(onResult: (OrderStateInfoModel) -> Unit){
		viewModelScope.launch(Dispatchers.IO) {
			// The testing-mode check runs for each emission, so values emitted while testing mode
			// is off are dropped while the subscription stays active.
			TestOrderHelper.orderStateInfoFlow.filterNotNull().filter { isTestingMode() }
				.collect(NewTestOrderCollector(this, this@DriverMainActivityViewModel, onResult))
		}
	}

	fun getOrderInfo(onSuccess: (OrderStateInfoModel) -> Unit, onError: (String) -> Unit){
		// Fetching real order info switches testing mode off first. After that, getNewTestOrder
		// drops test orders, and cancel reasons and shown reports are sent again.
		if (isTestingMode()) mainInteractor.setTestingMode(false)
		viewModelScope.launch(Dispatchers.IO) {
			mainInteractor.getOrderInfo()?.filterNotNull()?.collect(OrderInfoCollector(onSuccess, onError))
		}
	}

	fun isTestingMode(): Boolean {
		return mainInteractor.isTestingMode()
	}

	fun getCancelReason(
		onSuccess: (List<CancelReasonModel>) -> Unit,
		onError: (String) -> Unit
	) {
		// In testing mode this returns without calling either callback.
		if (isTestingMode().not()) {
			viewModelScope.launch(Dispatchers.IO) {
				mainInteractor.getCancelReasonList().filterNotNull().collect(CancelReasonCollector(onSuccess, onError))
			}
		}
	}

	// -1 means there is no cached canceled order
	private fun getCanceledOrderId(): String {
		val canceledOrderId = OrdersCacheHelper.canceledOrderId
		// For example, a cached id of 42 gives "42", while -1 gives the empty string that is then
		// submitted as the order id.
		return if (canceledOrderId != -1) canceledOrderId.toString() else ""
	}

	fun submitCancelReason(
		reasonId: Int,
		onSuccess: () -> Unit,
		onError: (String) -> Unit
	) {
		viewModelScope.launch(Dispatchers.IO) {
			// The cached canceled id is read inside the coroutine, when it runs, not when this
			// method is called.
			mainInteractor.submitCancelReason(reasonId, getCanceledOrderId())
				.collect(CancelReasonStateCollector(onSuccess, onError))
		}
	}

	fun stopNotifyOrderSound(context: Context) {
		MediaPlayerRepository.instance.onStop(context)
	}

	fun sendDeviceInfo(token: String, onError: (String) -> Unit) {
		viewModelScope.launch(Dispatchers.IO) {
			mainInteractor.setDeviceInfo(token).collect(SendDeviceInfoCollector(onError))
		}
	}

	fun orderIsShown(orderId: Int, onError: (String) -> Unit) {
		// Test orders are never reported, and onError is not called for them.
		if (isTestingMode()) return
		viewModelScope.launch(Dispatchers.IO) {
			mainInteractor.orderIsShown(orderId).collect(OrderIsShownCollector(onError))
		}
	}

	fun openIntercom() {
		mainInteractor.openIntercom()
	}

	override fun onCleared() {
		super.onCleared()
		// Both shared holders are reset to null, so later observers do not receive this screen's
		// last order state.
		BaseLiveDataHolder.INSTANCE.orderStateBaseLiveData.postValue(null)
		BaseLiveDataHolder.INSTANCE.newOrderStateBaseLiveData.postValue(null)
	}

	fun openSocketConnection() {
		partnerSocket.connectSocket()
	}
}
