/*
 * Declares the main screen calls for orders, connection and version, along with synchronous
 * testing mode flags. getTestOrderOrderInfo gives defaults to every argument except orderType.
 * Kotlin overrides inherit those defaults and cannot redeclare them.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.main

import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState

import kotlinx.coroutines.flow.Flow

interface MainInteractor {
     fun isTestingMode(): Boolean
     fun setTestingMode(modeState: Boolean)
     suspend fun setDeviceInfo(fcmToken: String): Flow<ViewState<*>>
     /**
      * The Flow, the ViewState and the OrderStateInfoModel may each be null, so a caller must
      * check all three.
      */
     suspend fun getOrderInfo(): Flow<ViewState<OrderStateInfoModel?>?>?
     suspend fun getTestOrderOrderInfo(
          orderType: Int,
          countryCode: Int = 0,
          isPromoAdded: Boolean = false,
          isDestinationChosen: Boolean = false,
          isOnlinePayment: Boolean = false,
          isHighDemand: Boolean = false
     ): Flow<ViewState<OrderStateInfoModel?>?>?
     fun getConnectionStatus(): ConnectionState
     suspend fun changeConnectionStatus(status: Boolean): Flow<ViewState<ConnectionState>>
     /**
      * Both the ViewState and the list may be null, which is a different case from an empty list.
      */
     suspend fun getCancelReasonList(): Flow<ViewState<List<CancelReasonModel>?>?>
     suspend fun submitCancelReason(reasonId: Int, orderId: String): Flow<ViewState<*>>
     /**
      * Carries a Unit payload, so the emitted ViewState only signals the outcome of the call.
      */
     suspend fun orderIsShown(orderId: Int): Flow<ViewState<Unit>>
     /**
      * The Flow, the ViewState and the Int are all nullable, so a missing version number can show
      * up at any level.
      */
     suspend fun checkVersion(): Flow<ViewState<Int?>?>?
     fun openIntercom()
}
