/*
 * Connects the home screen to the home and notification interactors and the partner socket. Each
 * request is launched in viewModelScope on Dispatchers.IO, and its flow is collected by a per-call
 * collector object that receives the caller's callbacks. These coroutines are tied to the
 * ViewModel and end when it is cleared. The only state held is the towards model stored by the
 * caller and the job of the unread-notification collection.
 */
package am.ggtaxi.main.ggdriver.ui.home.viewmodel

import am.ggtaxi.main.ggdriver.domain.interactor.home.HomeInteractor
import am.ggtaxi.main.ggdriver.domain.interactor.notification.NotificationInteractor
import am.ggtaxi.main.ggdriver.domain.model.home.PartnerInfo
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel
import am.ggtaxi.main.ggdriver.domain.model.home.TowardsModel
import am.ggtaxi.main.ggdriver.domain.repository.socket.PartnerSocket
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel(
    private val homeInteractor: HomeInteractor,
    private val notificationInteractor: NotificationInteractor,
    private val partnerSocket: PartnerSocket
) : ViewModel() {

    /**
     * Only setToward writes this; it stays null until then, and getTowards or activateToward
     * results never update it.
     */
    private var mTowardsModel: TowardsModel? = null

    fun setToward(towardsModel: TowardsModel) {
        mTowardsModel = towardsModel
    }

    fun getToward(): TowardsModel? = mTowardsModel

    /**
     * Asks the interactor again on every read; nothing is cached here.
     */
    val vivaPromo: Boolean get() = homeInteractor.getVivaPromo()

    fun isApiApplicable() = homeInteractor.isApiApplicable()

    /**
     * Each call starts a separate collection, and earlier ones are not cancelled, unlike
     * getUnreadNotification.
     */
    fun getHomePageInfoData(onSuccess: (PartnerInfo) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            homeInteractor.getPartnerInfo().collect(HomePageInfoCollector(onSuccess, onError))
        }
    }

    fun getTowards(onSuccess: (TowardsModel) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            homeInteractor.getTowards().collect(TowardsCollector(onSuccess, onError))
        }
    }

    fun openStatsView(onSuccess: (StatsModel) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            homeInteractor.getStats().collect(StatsCollector(onSuccess, onError))
        }
    }

    /**
     * Null before the first getUnreadNotification call; otherwise it holds the latest collection
     * so the next call can cancel it.
     */
    private var unreadJob: Job? = null

    fun getUnreadNotification(onResult: (Boolean) -> Unit) {
        // Each home load replaces the badge collector of the previous one.
        unreadJob?.cancel()
        unreadJob = viewModelScope.launch(Dispatchers.IO) {
            // Unlike the request collectors, this collector is also handed the launching
            // coroutine's scope.
            notificationInteractor.hasUnreadMessage().collect(UnreadNotificationCollector(this, onResult))
        }
    }

    /**
     * Null lat or lng values are passed through unchanged together with the address.
     */
    fun activateToward(address: String, lat: Double?, lng: Double?, onSuccess: (TowardsModel) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            homeInteractor.activateTowards(address, lat, lng).collect(ActivateTowardCollector(onSuccess, onError))
        }
    }

    fun deactivateToward(onSuccess: (TowardsModel) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            homeInteractor.deactivateTowards().collect(DeactivateTowardCollector(onSuccess, onError))
        }
    }

    fun connectionStatus(state: Boolean, onSuccess: (ConnectionState) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            homeInteractor.changeConnectionStatus(state).collect(ConnectionStatusCollector(onSuccess, onError))
        }
    }

    /**
     * Every call adds another collection of the socket state flow that runs until the ViewModel is
     * cleared, so repeated calls stack collectors.
     */
    fun socketEventData(onSocketStatus: (Int)->Unit, onPartnerLocked: (ConnectionState)->Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            partnerSocket.socketStateFlow.collect(SocketEventCollector(this, onSocketStatus, onPartnerLocked))
        }
    }

    fun disableFirstTime() {
        homeInteractor.disableFirstTime()
    }

    /**
     * Read from the interactor on each access, like vivaPromo.
     */
    val connectionStatus: ConnectionState
        get() = homeInteractor.getConnectionStatus()

    /**
     * Runs synchronously on the caller's thread, first calling the socket's onNewOrder and then
     * stopping test mode.
     */
    fun testOrderOff(){
        partnerSocket.onNewOrder()
        homeInteractor.stopTestMode()
    }
}
