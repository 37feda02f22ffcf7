/*
 * Runs the driver app's long-lived location service. It takes fixes from LocationHelper, sends
 * them to the server on a 4-second timer and re-sends the last one every minute, and passes
 * consecutive points to OrderPriceRepository; from Android Q, when location sharing is on, it also
 * uploads network samples every minute. Order state changes arrive through the view model's
 * LiveData and the Dispatcher bus and become notifications, sounds and price-counter switches.
 * onCreate wires the observers and starts the timers, onStartCommand moves the service to the
 * foreground, and onDestroy stops all of it and kills the process. oldLocation and
 * lastServerUpdateLocation are shared between the main-thread callbacks, the timer thread and the
 * re-send coroutine.
 */
package am.ggtaxi.main.ggdriver.service.gg

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.domain.model.local.LocalPaymentStatusModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.helper.CommonHelper
import am.ggtaxi.main.ggdriver.helper.LogHelper
import am.ggtaxi.main.ggdriver.helper.OrdersCacheHelper
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.listener.GoogleApiClientListener
import am.ggtaxi.main.ggdriver.location.FusedLocationManager
import am.ggtaxi.main.ggdriver.location.LocationHelper
import am.ggtaxi.main.ggdriver.manager.GoogleApiClientManager
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository
import am.ggtaxi.main.ggdriver.newPartner.service.foreground.ForegroundServiceViewModel
import am.ggtaxi.main.ggdriver.repositoryRx.NotificationRepository
import am.ggtaxi.main.ggdriver.utils.ProgressConfig
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.utils.dispachers.Dispatchable
import am.ggtaxi.main.ggdriver.utils.dispachers.Dispatcher
import am.ggtaxi.main.ggdriver.utils.dispachers.EventId
import am.ggtaxi.main.ggdriver.utils.extensions.appToast
import am.ggtaxi.main.ggdriver.vianetinfo.db.VivaNetInfoDatabase
import am.ggtaxi.main.ggdriver.vianetinfo.db.VivaNetworkInfoDao
import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo
import am.ggtaxi.main.ggdriver.vianetinfo.provider.IVivaNetInfoProvider
import am.ggtaxi.main.ggdriver.vianetinfo.provider.VivaNetInfoProvider

import android.Manifest
import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.util.Log
import android.widget.Toast

import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

/**
 * Acts as a LocationHelper callback for raw fixes and as a Dispatchable for bus events; both
 * registrations happen in onCreate, and onDestroy undoes the bus one.
 */
class GGBackgroundService : LifecycleService(), LocationHelper.UiCallback, Dispatchable {

    /**
     * Resolved lazily from Koin on first use; onDestroy calls its onCleared directly.
     */
    private val serviceViewModel by inject<ForegroundServiceViewModel>()
    private val mBinder: IBinder = LocalBinder()
    /**
     * Lazy Koin holder; setKnownLocation writes each accepted fix into its value.
     */
    private val userInfo = KoinJavaComponent.inject<UserInfoNew>(UserInfoNew::class.java)
    /**
     * Mirrors the first_start preference read in openConnection; when it is true the progress
     * pause is lifted there, and the first accurate fix while paused clears it.
     */
    private var firstStart = false
    /**
     * Previous accepted point used for distance; it stays null until onLocationUpdated seeds it,
     * and while it is null the 4-second timer sends nothing.
     */
    private var oldLocation: Location? = null
    /**
     * Once true it stays true across broadcastLocation calls; only a VIVA_LOCATION_SHARE event can
     * turn it off.
     */
    private var vivaShareLocation: Boolean = false
    /**
     * Job of the minute re-send loop; it is replaced on every new sent location, so only one loop
     * runs at a time.
     */
    private var sendLastLocationToServerScope: Job? = null
    /**
     * Both stay null below Android Q, so every network-sample path is skipped there.
     */
    private var vivaNetInfoProvider: IVivaNetInfoProvider? = null
    private var vivaNetworkInfoDao: VivaNetworkInfoDao? = null
    /**
     * Two independent java.util.Timer threads: one sends locations every 4 seconds, the other
     * uploads network samples every 60 seconds.
     */
    private var sendLocationToServerTimer: Timer? = null
    private var sentCollectedNetworkDataTimer: Timer? = null

    /**
     * Last location actually sent; the re-send loop reads it, and sendLocation uses it as the
     * reference point.
     */
    internal var lastServerUpdateLocation: Location? = null

    /**
     * Carries no methods, so a bound client receives only the bare Binder.
     */
    class LocalBinder : Binder()

    /**
     * Observers are registered first, but LiveData delivers to this lifecycle owner only once the
     * service reaches the started state. openConnection starts the send timer before
     * LocationHelper is attached, so early ticks may find no fix.
     */
    override fun onCreate() {
        initObservers()
        Log.d(BACKGROUND_SERVICE_LOG, "onCreate")
        openConnection()
        LocationHelper.initialize()
        LocationHelper.start()
        LocationHelper.attach(this)
        Dispatcher.subscribe(this)
        /**
         * Network sampling needs API 29; the provider starts its own location updates here.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vivaNetInfoProvider = VivaNetInfoProvider(applicationContext)
            vivaNetworkInfoDao = VivaNetInfoDatabase.getInstance(applicationContext).vivaNetworkInfoDao()
            vivaNetInfoProvider?.startLocationUpdate()
        }
        super.onCreate()
    }

    /**
     * Restarts the 4-second send timer, cancelling any previous one first so two never run
     * together. A tick sends only when a previous point exists and the new fix is non-null, has
     * neither coordinate at exactly 0.0, and isn't a mock. Example: oldLocation is A and fix B
     * passes, so B goes to the server, the distance from A to B is passed on, and B becomes
     * oldLocation.
     */
    private fun broadcastLocation(){
        FusedLocationManager.connectFusedLocationProvider(this)
        stopLocationUpdateToServer()
        sendLocationToServerTimer = Timer()
        if (!vivaShareLocation) {
            // Reads the shareGeolocation preference only while the flag is false, so a true value
            // set by an event is never overwritten here.
            vivaShareLocation = AppPreferences(applicationContext).shareGeolocation
        }
        sendLocationToServerTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer thread, not the main thread.
                val location = FusedLocationManager.getLastKnownLocation()
                if (oldLocation != null
                    && location != null && location.latitude != 0.0 && location.longitude != 0.0
                    && !CommonHelper.isMockLocation(location)) {
                    sendLocationUpdateToServer(location)
                    //calculate order price every 4 seconds
                    OrderPriceRepository.instance.calculatePassedDistance(location, oldLocation)
                    oldLocation = location
                    if (vivaShareLocation) {
                        sendLocationToVivaDb(location)
                    }
                }
            }
        }, 0, 4000)
        // Network upload starts here only if sharing is already on; otherwise a later
        // VIVA_LOCATION_SHARE event starts it.
        if (vivaShareLocation) {
            sendLocationData()
        }

    }

    // Re-sends the last sent location every minute until a new one arrives
    private fun sendLastLocationToServer() {
        // Uses a fresh scope on each call; the caller cancels the previous job first. Example: a
        // send at t=0 with no new point gives re-sends at 60 s, 120 s and so on, while a new point
        // at t=30 s restarts the loop, so the next re-send comes at 90 s.
        sendLastLocationToServerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            while (true) {
                delay(60 * 1000)
                val location = lastServerUpdateLocation
                // Reads the field on every round, so the loop re-sends the newest sent point and
                // skips it if it is a mock.
                if (location != null && !CommonHelper.isMockLocation(location)) {
                    sendLocation(location)
                }
            }
        }
    }

    /**
     * Recreates the provider and DAO when they are missing, then hands the provider the fix; below
     * Android Q nothing happens.
     */
    private fun sendLocationToVivaDb(lastKnownLocation: Location){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (vivaNetInfoProvider == null) {
                vivaNetInfoProvider = VivaNetInfoProvider(applicationContext)
                vivaNetworkInfoDao = VivaNetInfoDatabase.getInstance(applicationContext)
                    .vivaNetworkInfoDao()
                vivaNetInfoProvider?.startLocationUpdate()
            }
            vivaNetInfoProvider?.onLocationChanged(lastKnownLocation)
        }
    }

    /**
     * Cancel stops future ticks, purge drops the cancelled tasks, and setting the field to null
     * makes repeated calls do nothing.
     */
    private fun stopLocationUpdateToServer() {
        if (sendLocationToServerTimer != null) {
            sendLocationToServerTimer!!.cancel()
            sendLocationToServerTimer!!.purge()
            sendLocationToServerTimer = null
        }
    }

    /**
     * Cancelling the job ends its delay loop; when there is no job, nothing happens.
     */
    private fun stopLastLocationUpdateToServer() {
        sendLastLocationToServerScope?.cancel()
        sendLastLocationToServerScope = null
    }

    /**
     * Uses the same cancel, purge and null pattern for the 60-second upload timer; it runs on
     * every restart and also when sharing is turned off.
     */
    private fun stopCollectedNetworkDataTimer() {
        if (sentCollectedNetworkDataTimer != null) {
            sentCollectedNetworkDataTimer!!.cancel()
            sentCollectedNetworkDataTimer!!.purge()
            sentCollectedNetworkDataTimer = null
        }
    }

    /**
     * Price calculation starts disabled, and each order state below decides whether to turn it on.
     */
    private fun initObservers() {
        OrderPriceRepository.instance.canCalculate.set(false)

        // Test orders skip the LiveData and go straight to newOrderData, which handles only
        // NEW_ORDER and CANCELED.
        serviceViewModel.newTestOrderData { newOrderData(it) }

        // Null data or a null state is ignored. A null counter leaves price calculation enabled in
        // WAITING and PROCESSING, because null == false is false.
        serviceViewModel.orderStateInfoLiveData.observe(this@GGBackgroundService) { data ->
            if (data == null) return@observe
            val orderState = data.orderState ?: return@observe
            val counter = data.baseOrderData?.orderData?.tariffDetails?.counter
            when (orderState) {
                // PENDING with an order id is ignored; only PENDING without one resets to the
                // no-order state.
                PartnerOrderState.PENDING -> {
                    if (data.baseOrderData?.orderData?.orderId != null) return@observe
                    NotificationRepository.instance
                        .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.NO_ACTIVE_ORDER, null)
                    OrderPriceRepository.instance.canCalculate.set(false)
                    serviceViewModel.onNewOrder()
                    OrderPriceRepository.instance.clearData()
                }
                PartnerOrderState.NEW_ORDER -> {
                    data.baseOrderData?.orderData?.let {
                        NotificationRepository.instance
                            .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.NEW_ORDER, it.address)
                    }
                    OrderPriceRepository.instance.canCalculate.set(false)
                    data.baseOrderData?.orderData?.let {
                        val ordersExtra = it.extraOrders
                        // The sound is quieter when other orders exist: null or empty extraOrders
                        // gives 0.7, and a non-empty list gives 0.5.
                        val volumePercent = if (ordersExtra != null) {
                            if (ordersExtra.isEmpty()) 0.7 else 0.5
                        } else 0.7
                        serviceViewModel.playOrderSound(this@GGBackgroundService, volumePercent)
                    }
                }
                // Acceptance clears any earlier price data and silences the new-order sound.
                PartnerOrderState.ACCEPTED -> {
                    OrderPriceRepository.instance.canCalculate.set(false)
                    OrderPriceRepository.instance.waitingTimerOff()
                    serviceViewModel.stopNotifyOrderSound(this@GGBackgroundService)
                    OrderPriceRepository.instance.clearData()
                    NotificationRepository.instance
                        .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.ACTIVE_BUT_NOT_IN_PROCESSING_STATE, orderState.toString())
                }
                // If the counter reports false, calculation and the waiting timer are both turned
                // off; any other result turns both on.
                PartnerOrderState.WAITING -> {
                    if (counter?.canCalculateOrderPrice() == false) {
                        OrderPriceRepository.instance.canCalculate.set(false)
                        OrderPriceRepository.instance.waitingTimerOff()
                    } else {
                        OrderPriceRepository.instance.canCalculate.set(true)
                        OrderPriceRepository.instance.waitingTimerOn(false)
                    }
                    NotificationRepository.instance
                        .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.ACTIVE_BUT_NOT_IN_PROCESSING_STATE, orderState.toString())
                }
                PartnerOrderState.PROCESSING -> {
                    if (counter?.canCalculateOrderPrice() == false) {
                        OrderPriceRepository.instance.canCalculate.set(false)
                        OrderPriceRepository.instance.waitingTimerOff()
                    } else {
                        OrderPriceRepository.instance.canCalculate.set(true)
                        // If the partner isn't waiting, the waiting timer gives way to the
                        // parallel timer; otherwise neither timer changes.
                        if (!OrderPriceRepository.instance.waitingByPartner) {
                            OrderPriceRepository.instance.waitingTimerOff()
                            OrderPriceRepository.instance.startParallelTimer()
                        }
                    }
                    NotificationRepository.instance
                        .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.ORDER_PROCESSING, orderState.toString())
                }
                PartnerOrderState.COMPLETED -> {
                    // Only completed orders that have an id and an online payment are handled
                    // here: payment polling starts and the order is reset. Any other completion
                    // changes nothing.
                    data.baseOrderData?.orderData?.orderId?.let { orderId ->
                        if (data.baseOrderData?.orderData?.paymentMethod?.isOnline == true) {
                            startPaymentStatusTimer(orderId)
                            OrderPriceRepository.instance.canCalculate.set(false)
                            OrderPriceRepository.instance.waitingTimerOff()
                            OrderPriceRepository.instance.stopParallelTimer()
                            OrderPriceRepository.instance.clearData()
                            NotificationRepository.instance
                                .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.NO_ACTIVE_ORDER, null)
                            serviceViewModel.onNewOrder()
                        }
                    }
                }
                // Does the same full reset as the next branch, plus the cancel notification and
                // sound, using the same 0.7 or 0.5 volume rule.
                PartnerOrderState.CANCELED -> {

                    NotificationRepository.instance
                        .showOrderCanceledNotification(this@GGBackgroundService)

                    data.baseOrderData?.orderData?.let {
                        val ordersExtra = it.extraOrders
                        val volumePercent = if (ordersExtra != null) {
                            if (ordersExtra.isEmpty()) 0.7 else 0.5
                        } else 0.7
                        serviceViewModel.playOrderCancelSound(this@GGBackgroundService, volumePercent)
                    }

                    NotificationRepository.instance
                        .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.NO_ACTIVE_ORDER, null)
                    OrderPriceRepository.instance.canCalculate.set(false)
                    OrderPriceRepository.instance.waitingTimerOff()
                    OrderPriceRepository.instance.stopParallelTimer()
                    OrderPriceRepository.instance.clearData()
                    serviceViewModel.stopNotifyOrderSound(this@GGBackgroundService)
                    serviceViewModel.onNewOrder()
                }
                // Silent reset: there is no cancel notification or sound, only the no-order
                // notification and cleared price state.
                PartnerOrderState.CANCELED_NOT_ACCEPTED_ORDER, PartnerOrderState.CANCELED_BY_PARTNER -> {
                    NotificationRepository.instance
                        .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.NO_ACTIVE_ORDER, null)
                    OrderPriceRepository.instance.canCalculate.set(false)
                    OrderPriceRepository.instance.waitingTimerOff()
                    OrderPriceRepository.instance.stopParallelTimer()
                    OrderPriceRepository.instance.clearData()
                    serviceViewModel.stopNotifyOrderSound(this@GGBackgroundService)
                    serviceViewModel.onNewOrder()
                }
                // Resets price data and the notification without touching any timer.
                PartnerOrderState.NO_INFO -> {
                    OrderPriceRepository.instance.canCalculate.set(false)
                    OrderPriceRepository.instance.clearData()
                    serviceViewModel.onNewOrder()
                    NotificationRepository.instance
                        .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.NO_ACTIVE_ORDER, null)
                }
                else -> {}
            }
        }
    }

    /**
     * Handles orders from the test source and from the bus. Volume here comes from
     * OrdersCacheHelper: an empty cache gives 0.7, otherwise 0.5. This path never changes price
     * state.
     */
    private fun newOrderData(orderStateInfoModel: OrderStateInfoModel) {
        val orderState = orderStateInfoModel.orderState ?: return
        when (orderState) {
            PartnerOrderState.NEW_ORDER -> {
                orderStateInfoModel.baseOrderData?.orderData?.let {
                    NotificationRepository.instance
                        .notifyOrderStateChanged(this@GGBackgroundService, NotificationRepository.NEW_ORDER, it.address)
                }
                val volumePercent = if (OrdersCacheHelper.getOrders().isEmpty()) .7 else .5
                serviceViewModel.playOrderSound(this@GGBackgroundService, volumePercent)
            }
            PartnerOrderState.CANCELED -> {
                val volumePercent = if (OrdersCacheHelper.getOrders().isEmpty()) .7 else .5
                NotificationRepository.instance
                    .showOrderCanceledNotification(this@GGBackgroundService)
                serviceViewModel.playOrderCancelSound(this@GGBackgroundService, volumePercent)

            }
            else -> {}
        }
    }

    /**
     * Both callbacks keep price calculation off. A status whose name isn't PENDING is forwarded
     * through ActionCreator with the order id; PENDING is dropped.
     */
    private fun startPaymentStatusTimer(orderId: Int){
        serviceViewModel.startCheckingPaymentStatus(orderId, {
            OrderPriceRepository.instance.canCalculate.set(false)
            if(it.name != "PENDING"){
                ActionCreator.getPaymentStatus(LocalPaymentStatusModel(it, orderId))
            }
        }, {
            OrderPriceRepository.instance.canCalculate.set(false)
        })
    }

    /**
     * START_STICKY makes the system recreate the service after it is killed and call this again
     * with a null intent, which this method doesn't read. The channel is set up before the
     * foreground notification that uses it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Log.d(BACKGROUND_SERVICE_LOG, "onStartCommand")
        CommonHelper.appIsRunning = true
        initNotificationManager()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundNotification()
        return START_STICKY
    }

    /**
     * Stops the service only when both coarse and fine location are denied; either one granted is
     * enough to go foreground.
     */
    @SuppressLint("NewApi")
    private fun startForegroundNotification() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
            &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED
        ) {
            stopSelf()
        } else {
            try {
                // From API 30 the location service type is declared; below that, 0 is passed.
                ServiceCompat.startForeground(
                    this@GGBackgroundService,
                    FOREGROUND_SERVICE_NOTIFICATION_ID,
                    NotificationRepository.instance
                        .getStartForegroundNotification(this@GGBackgroundService),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0
                )
            } catch (e: Exception) {
                // From API 31, starting a foreground service from the background can throw this
                // exception; it is logged and shown as a toast. Any other exception is caught and
                // dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    e is ForegroundServiceStartNotAllowedException
                ) {
                    FirebaseCrashlytics.getInstance().log(getString(R.string.notification_not_started))
                    appToast(getString(R.string.error_server))
                }
            }
        }
    }

    /**
     * Runs on every start command; creating a channel with an existing id does not duplicate it.
     * The repository receives the manager here.
     */
    private fun initNotificationManager() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.app_name), importance
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        NotificationRepository.instance.notificationManager = notificationManager
    }

    /**
     * Starts the Google API client, applies the first_start flag, then begins location sending.
     * Both listener callbacks are empty, so sending does not wait for the connection.
     */
    private fun openConnection() {
        GoogleApiClientManager.getInstance().initGoogleApiClient()
        GoogleApiClientManager.getInstance().connectGoogleApiClient()
        firstStart = SharedPreferenceHelper.loadBooleanFromPreference("first_start", false)
        if (firstStart) ProgressConfig.getInstance().isPause = false
        GoogleApiClientManager.getInstance().addGoogleApiClientListener(object : GoogleApiClientListener {
            override fun googleApiConnected() {

            }

            override fun googleApeConnectFailed() {

            }
        })
        broadcastLocation()
    }

    /**
     * Closes the socket through the view model, then closes the Google API client; only onDestroy
     * calls this.
     */
    private fun closeConnection() {
        Log.d(CONNECTION_LOG, "closeConnection")
        serviceViewModel.closeSocketConnection()
        GoogleApiClientManager.getInstance().closeGoogleApiClient()
    }

    /**
     * A point whose latitude and longitude both equal the last sent one is skipped, and the
     * running re-send loop keeps going. Otherwise the minute loop restarts, the point is sent and
     * then recorded. Example: after A was sent, B goes out with A as the reference, and then the
     * field becomes B. On the very first call the field is set before sending, so the reference
     * equals the new point.
     */
    fun sendLocationUpdateToServer(lastKnownLocation: Location) {
        if (lastServerUpdateLocation == null) {
            lastServerUpdateLocation = lastKnownLocation
        } else if (lastServerUpdateLocation!!.latitude == lastKnownLocation.latitude &&
            lastServerUpdateLocation!!.longitude == lastKnownLocation.longitude
        ) return
        stopLastLocationUpdateToServer()
        sendLastLocationToServer()
        sendLocation(lastKnownLocation)
        lastServerUpdateLocation = lastKnownLocation
    }

    /**
     * Does nothing until a point has been sent; any message the view model reports is shown as a
     * short toast.
     */
    internal fun sendLocation(lastKnownLocation: Location) {
        lastServerUpdateLocation?.let { lastServerUpdatedLocation ->
            serviceViewModel.sendLocationUpdates(lastKnownLocation, lastServerUpdatedLocation) {
                Toast.makeText(
                    this@GGBackgroundService,
                    it,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Accepts only fixes whose accuracy is at most 60 metres. While progress is paused, a fix
     * lifts the pause and clears firstStart. Otherwise the first accepted fix also seeds
     * oldLocation, which lets the 4-second timer start sending.
     */
    override fun onLocationUpdated(location: Location) {
        LogHelper.logLocationChanged(location.toString())
        LogHelper.logLocationChanged(location.provider!!)
        if (!CommonHelper.hasGPS(applicationContext)) CommonHelper.turnOnGPS(applicationContext)
        if (location.accuracy <= ACCURACY_RADIUS) {
            if (ProgressConfig.getInstance().isPause) {
                setKnownLocation(location)
                ProgressConfig.getInstance().isPause = false
                if (firstStart) firstStart = false
            } else {
                if (oldLocation == null) oldLocation = location
                setKnownLocation(location)
            }
        }
    }

    private fun setKnownLocation(location: Location) {
        userInfo.value.lastKnownLocation = location
        userInfo.value.lastKnownLocation = location
    }

    /**
     * For VIVA_LOCATION_SHARE, data must be a Boolean or null, and null means off. The payment
     * retry expects the order id as an Int, and both new-order events reuse newOrderData.
     */
    override fun onEvent(eventId: EventId, data: Any?) {
        when (eventId) {
            EventId.VIVA_LOCATION_SHARE -> {
                vivaShareLocation = data as Boolean? == true
                if (vivaShareLocation) {
                    sendLocationData()
                } else {
                    stopCollectedNetworkDataTimer()
                }
            }
            EventId.RETRY_PAYMENT_STATUS -> (data as Int?)?.let { startPaymentStatusTimer(it) }
            EventId.NEW_ORDER_INFO -> (data as OrderStateInfoModel?)?.let { newOrderData(it) }
            EventId.HIDE_NEW_ORDER_DIALOG -> (data as OrderStateInfoModel?)?.let { newOrderData(it) }
            else -> {}
        }
    }

    /**
     * Restarts the upload: it cancels the old timer, then fetches samples immediately and every
     * 60000 ms. Below Android Q a tick does nothing.
     */
    private fun sendLocationData() {
        stopCollectedNetworkDataTimer()
        sentCollectedNetworkDataTimer = Timer()
        sentCollectedNetworkDataTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    vivaNetInfoProvider?.getVivaNetInfoDataByCallback { networkInfo ->
                        sendNetworkData(networkInfo)
                    }
                }
            }
        }, 0, 60000)
    }

    /**
     * The provider is told which batch succeeded by the ids of its first and last entries; failure
     * messages become a toast.
     */
    internal fun sendNetworkData(vivaNetworkInfo: List<VivaNetworkInfo>) {
        serviceViewModel.sendNetworkData(vivaNetworkInfo, {
            // Only an accepted batch leaves the table; a failed one is sent again next time.
            vivaNetInfoProvider?.onResponseSuccess(vivaNetworkInfo.first().id, vivaNetworkInfo.last().id)
        }) {
            Toast.makeText(
                this@GGBackgroundService,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * super is called so LifecycleService can update its lifecycle when a client binds.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        Log.d(BACKGROUND_SERVICE_LOG, "onBind")
        return mBinder
    }

    /**
     * Returning true makes the system call onRebind on later binds; onRebind is empty here.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        Log.d(BACKGROUND_SERVICE_LOG, "onUnbind")
        return true
    }

    override fun onRebind(intent: Intent?) {

    }

    /**
     * Stops every repeating task: both timers, the re-send loop, and both price timers.
     */
    private fun clearTimerTasks() {
        OrderPriceRepository.instance.waitingTimerOff()
        stopLocationUpdateToServer()
        stopLastLocationUpdateToServer()
        stopCollectedNetworkDataTimer()
        OrderPriceRepository.instance.stopParallelTimer()
    }

    /**
     * Teardown ends by killing the app's own process, so every step that must run, including the
     * bus unsubscribe, comes before that. first_start is stored as true, so the next
     * openConnection reads it and lifts the progress pause.
     */
    override fun onDestroy() {
        super.onDestroy()
        FusedLocationManager.closeFusedLocationProvider()
        Log.d(BACKGROUND_SERVICE_LOG, "onDestroy")
        CommonHelper.appIsRunning = false
        closeConnection()
        OrderPriceRepository.instance.baseOrderPriceLiveData.postValue(null)
        SharedPreferenceHelper.storeBooleanInPreference("first_start", true)
        OrderPriceRepository.instance.canCalculate.set(false)
        NotificationRepository.instance.orderState = NotificationRepository.NO_ACTIVE_ORDER
        serviceViewModel.testOrderOff()
        clearTimerTasks()
        LocationHelper.detach(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            stopForeground(STOP_FOREGROUND_REMOVE)
        else stopForeground(true)
        serviceViewModel.onCleared()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            vivaNetInfoProvider?.onStopTracking()
        Dispatcher.unsubscribe(this)
        Process.killProcess(Process.myPid())
    }

    /**
     * Swiping the task away removes the notification and stops the service, which leads to
     * onDestroy and the process kill.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d(BACKGROUND_SERVICE_LOG, "onTaskRemoved")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        stopSelf()
    }


    companion object {
        private const val BACKGROUND_SERVICE_LOG = "BACKGROUND_SERVICE"
        private const val CONNECTION_LOG = "CONNECTION"
        /**
         * Foreground notifications need a non-zero id; the same id is used on every start.
         */
        private const val FOREGROUND_SERVICE_NOTIFICATION_ID = 12345678
        /**
         * Compared with Location.accuracy, which Android reports in metres.
         */
        private const val ACCURACY_RADIUS = 60
    }


    /**
     * A missing fix changes nothing here; the 4-second timer reads FusedLocationManager on its
     * own.
     */
    override fun onLocationNotFound() {

    }

    override fun onLocationError() {

    }

}
