/*
 * Hosts the driver's main screen: a navigation host whose current page follows order states from
 * the view model (socket events, test orders, order-info fetches) and from app-wide Dispatcher
 * events. Order states are routed by order type: types 0 to 2 go through simpleOrderInfoCase or
 * newSimpleOrderInfoCase, type 3 through shuttleOrderStateInfo, and these either navigate or show
 * and hide the new-order dialog. Each navigation first checks the current destination. onCreate
 * wires the observers before opening the socket, starts the background service, registers a
 * connectivity receiver and subscribes to the Dispatcher; onDestroy unsubscribes, releases the
 * wake lock, unregisters the receiver and unbinds and stops the service. Overlay layers on the
 * binding (no internet, connection error, config error, update banner, top notification) are
 * toggled only by visibility, and a shared CommonHelper flag records whether the activity is
 * paused.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.activity.BaseActivity
import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.databinding.DriverMainActivityLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel
import am.ggtaxi.main.ggdriver.domain.model.local.LocalPaymentStatusModel
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.main.CancelReasonModel
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import am.ggtaxi.main.ggdriver.helper.CommonHelper
import am.ggtaxi.main.ggdriver.helper.LogHelper
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.location.LocationHelper
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.repository.LogHubRepository
import am.ggtaxi.main.ggdriver.repositoryRx.NotificationRepository
import am.ggtaxi.main.ggdriver.service.gg.GGBackgroundService
import am.ggtaxi.main.ggdriver.ui.maindriver.viewmodel.DriverMainActivityViewModel
import am.ggtaxi.main.ggdriver.ui.neworder.NewOrderDialogFragment
import am.ggtaxi.main.ggdriver.ui.ordercancel.OrderCancelledDialogFragment
import am.ggtaxi.main.ggdriver.ui.orderinvoice.OrderInvoiceFragment
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.utils.dispachers.Dispatchable
import am.ggtaxi.main.ggdriver.utils.dispachers.Dispatcher
import am.ggtaxi.main.ggdriver.utils.dispachers.EventId
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.getDeviceUUID
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

import io.intercom.android.sdk.push.IntercomPushClient

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlin.system.exitProcess

/**
 * The activity is its own ServiceConnection, so bindService and unbindService are passed this. It
 * is also its own Dispatchable, so Dispatcher events arrive in onEvent while it is subscribed.
 */
class DriverMainActivity : BaseActivity(), ServiceConnection, Dispatchable {

    companion object {
        private const val COUNTER_SHOW_BAG_GPS = 10
        /**
         * Log tag used for the onDestroy message.
         */
        private const val ACTIVITY_LOG = "DRIVER_MAP_ACTIVITY"
    }

    private lateinit var binding: DriverMainActivityLayoutBinding
    var isMapDialogShown: Boolean = false
    private lateinit var navController: NavController

    private var networkReceiver: BroadcastReceiver? = null
    /**
     * The new-order dialog currently tracked, or null when none is. showNewOrderLayout sets it,
     * hideNewOrderLayer dismisses and clears it, and onNewIntent re-shows the dialog only while
     * this is non-null.
     */
    private var newOrderDialogFragment: NewOrderDialogFragment? = null
    /**
     * Set true only in onServiceConnected and false only in onServiceDisconnected. onDestroy and
     * RESTART_APP unbind only while it is true, because unbinding a connection that was never
     * bound throws.
     */
    private var serviceConnected: Boolean = false
    private var serviceIntent: Intent? = null
    /**
     * Partial wake lock, replaced on every onResume and released in onDestroy if still held.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private val intercomPushClient: IntercomPushClient = IntercomPushClient()

    private val viewModel by viewModel<DriverMainActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DriverMainActivityLayoutBinding.inflate(layoutInflater)

        // Runs before setContentView, so the stored orientation is requested before the layout is
        // attached.
        setOrientation()
        setContentView(binding.root)

        // Must come before the observers, because their order callbacks navigate through
        // navController, which initUI assigns; reading that lateinit earlier would throw.
        initUI()
        initUpdateUi()

        LogHubRepository.INSTANCE.sendPackages(this)

        LogHelper.logIssue1("onCREATE")

        // Registers the order, socket and version observers, checks the user config and applies
        // the starting connection status.
        initViewModelObservers()

        // Opened once the observers listen: the socket's connect event, which fetches the order
        // state, is not replayed to a later subscriber.
        viewModel.openSocketConnection()

        LogHelper.logBackgroundService(" activity thread = " + Thread.currentThread().name)

        lifecycleScope.launch {
            initBackgroundService()
        }

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The user id is set on Analytics and Crashlytics only when the stored auth id is
        // non-null; the !! relies on this same check.
        if (get<UserInfoNew>().authUserId != null) {
            mFirebaseAnalytics.setUserProperty("user_id", get<UserInfoNew>().authUserId)
            FirebaseCrashlytics.getInstance().setUserId(get<UserInfoNew>().authUserId!!)
        }

        mFirebaseAnalytics.setUserProperty("device_uuid", getDeviceUUID())

        initNetworkReceiver()

        // Posted: HomeFragment, which opens the notifications page, listens only from its onStart.
        binding.root.post { openNotification(intent) }

        // The token arrives asynchronously; a null result is skipped, and a non-null one goes to
        // Intercom and to the backend through sendFCMToken.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            it?.let { token ->
                sendFCMToken(token = token)
            }
        }

        // Marks the activity as running in the shared CommonHelper flag; onResume sets it again
        // and onPause sets it to paused.
        setActivityState(onPause = false)

        LocationHelper.initialize()
        LocationHelper.start()

        // From here on onEvent receives Dispatcher events; onDestroy unsubscribes first, so no
        // later event touches a destroyed activity's views.
        Dispatcher.subscribe(this)

    }

    /**
     * Opens the notifications page only for a push whose title and body are both present and whose
     * simple_push flag is true, with a missing flag counting as true. Example: title and body
     * present and no flag, so ActionCreator.openNotification is called; body missing, so nothing
     * happens.
     */
    private fun openNotification(intent: Intent) {

        var simplePush = intent.getBooleanExtra("simple_push", true)
        var title = intent.getStringExtra("title")
        var message = intent.getStringExtra("body")

        // When neither text was found, the values are read again from the extras bundle, and
        // simplePush is reset to that bundle's flag, again defaulting to true.
        if (title == null && message == null) {

            val extras = intent.extras

            if (extras != null) {
                simplePush = extras.getBoolean("simple_push", true)
                title = extras.getString("title")
                message = extras.getString("body")
            }

        }

        if (title != null && message != null && simplePush) {
            ActionCreator.openNotification()
        }

    }

    private fun initUI() {
        // The cast assumes the container holds a NavHostFragment; any other fragment would make it
        // throw.
        val mNavHostFragment = supportFragmentManager.findFragmentById(binding.mainNavHostFragment.id) as NavHostFragment
        navController = mNavHostFragment.navController
        setSupportActionBar(binding.homeToolbar)

        // Each listed destination either hides the action bar or shows it with a title. A
        // destination not listed leaves the bar as the previous destination set it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {

                R.id.driverMapFragment -> supportActionBar?.hide()
                R.id.testOrderFragment -> supportActionBar?.hide()
                R.id.shuttleOrderFragment -> supportActionBar?.hide()
                R.id.balanceFragment -> actionBarConfig(R.string.balance)
                R.id.tariffsFragment -> actionBarConfig(R.string.empty)
                R.id.homeFragment -> supportActionBar?.hide()
                R.id.paymentFragment -> actionBarConfig(R.string.payment_title)
                R.id.notificationFragment -> actionBarConfig(R.string.notification)
                R.id.settingsFragment -> actionBarConfig(R.string.settings)
                R.id.shuttleFragment -> actionBarConfig(R.string.shuttle)
                R.id.partnerAddressesFragment -> actionBarConfig(R.string.addresses)

            }
        }


    }

    private fun initUpdateUi() {
        binding.updateApplicationView.appUpdateBtn.setOnClickListener {
            openPlayStoreApp()
        }
    }

    /**
     * Sets the toolbar title, the back action and the support button at once, but shows the action
     * bar only 200 ms later. The delay runs in lifecycleScope, so it is dropped if the activity is
     * destroyed first. Back pops one entry from the nav back stack, and support opens Intercom
     * through the view model.
     */
    private fun actionBarConfig(title: Int) {
        lifecycleScope.launch {
            delay(200)
            supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.show()
            }
        }

        binding.homeToolbar.setTitle(title)
        binding.homeToolbar.setNavigationOnClickListener { navController.popBackStack() }
        binding.supportBtn.setOnClickListener { viewModel.openIntercom() }

    }

    /**
     * When UserConfig reports no config, the error layer is shown and the connection status is
     * turned off; otherwise the layer is hidden and the status is left as it is.
     */
    private fun checkUserConfig() {
        val isReady = UserConfig.getInstance().configIsAvailable()

        if (isReady.not()) {
            /** show info */
            binding.userConfigErrorLayer.visibility = View.VISIBLE
            connectionStatus(status = false)
        } else {
            /** hide info */
            binding.userConfigErrorLayer.visibility = View.GONE
        }
    }

    /**
     * The stored value picks between two fixed orientations: ORIENTATION_LANDSCAPE gives
     * landscape, and any other stored value, or none, gives portrait.
     */
    private fun setOrientation() {
        val orientation = if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        requestedOrientation = orientation
    }

    private fun getOrientation(): Int {
        // Reads "orientation" from the app preferences, with portrait as the default when it is
        // unset.
        return SharedPreferenceHelper.getPreferences(this).getInt("orientation", Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * On Android O and later the service is started as a foreground service and not bound, so
     * serviceConnected stays false on that path. Below O it is started and also bound with
     * BIND_AUTO_CREATE, which leads to onServiceConnected.
     */
    private fun initBackgroundService() {
        serviceIntent = Intent(this, GGBackgroundService::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serviceIntent?.let {
                ContextCompat.startForegroundService(this, it)
            }
        } else {
            startService(serviceIntent)
            serviceIntent?.let {
                bindService(it, this, Context.BIND_AUTO_CREATE)
            }
        }
    }

    /**
     * Order matters here: checkUserConfig may turn the status off, but the call below runs after
     * it and applies the view model's forced status, so that value is the one applied last.
     */
    private fun initViewModelObservers() {
        initOrderObserver()
        checkUserConfig()
        initAppVersionObserver()

        // A null forced status counts as disconnected.
        connectionStatus(status = viewModel.forceConnectionStatus().value ?: false)

    }

    /**
     * Internal, so other classes in this module can change the connection status; the view model
     * does the work and its errors are shown as toasts.
     */
    internal fun connectionStatus(status: Boolean) {
        viewModel.connectionStatus(status = status, onError = { message -> toast(message) })
    }

    /**
     * Fetches the current order and routes it by type: 0, 1 and 2 go to simpleOrderInfoCase and 3
     * goes to shuttleOrderStateInfo. Any other type, or a null state or type, is ignored. It is
     * called when the socket reports connected and on the GET_ORDER_INFO event.
     */
    private fun getOrderInfo() {
        viewModel.getOrderInfo(
            onSuccess = { orderModel ->
                /** check orderState & orderType for null values */
                val orderState = orderModel.orderState
                val orderType = orderModel.orderType
                if (orderState != null && orderType != null) {
                    /** check order info */
                    when (orderType) {
                        0, 1, 2 -> simpleOrderInfoCase(orderState = orderState, order = orderModel)
                        3 -> shuttleOrderStateInfo(order = orderModel)
                    }
                }
            },
            onError = { message -> toast(message) }
        )
    }

    /**
     * Fills the shared notification view and shows it; the DISMISS_TOP_NOTIFICATION event hides it
     * again.
     */
    private fun showTopNotification(iconId: Int, title: String, desc: String) {
        binding.notificationView.apply {
            setIcon(iconId)
            setTitle(title)
            setDescription(desc)
            showNotification(activity = this@DriverMainActivity)
        }
    }

    private fun initAppVersionObserver() {
        viewModel.appVersion(
            onSuccess = { setVersionType(versionType = it) },
            onError = { toast(it) }
        )
    }

    /**
     * Type 1 shows the update banner. Type 2 hides the banner and asks in a dialog whether to open
     * the store, where "no" only closes the dialog. Any other value hides the banner.
     */
    private fun setVersionType(versionType: Int) {

        when (versionType) {

            1 -> {
                binding.updateApplicationView.root.visibility = View.VISIBLE
            }

            2 -> {
                binding.updateApplicationView.root.visibility = View.GONE

                alert {
                    setMessage(getString(R.string.confirm_app_update))
                    positiveButton(getString(R.string.yes)) { openPlayStoreApp() }
                    negativeButton(getString(R.string.no))
                }.show()
            }

            else -> {
                binding.updateApplicationView.root.visibility = View.GONE
            }

        }

    }

    /**
     * Choosing a reason submits it and closes the dialog at once with dismissNow, so the dialog is
     * gone before the submit result arrives.
     */
    private fun showCancelOrderDialog(cancelReasonList: List<CancelReasonModel>) {
        val orderCancelDialogFragment = OrderCancelledDialogFragment.newInstance()
        orderCancelDialogFragment.setData(cancelReasonList)
        orderCancelDialogFragment.setOnClickListener {
            submitCancelReason(it)
            orderCancelDialogFragment.dismissNow()
        }
        orderCancelDialogFragment.show(supportFragmentManager, "order_cancel_dialog")
    }

    /**
     * On success a short snackbar confirms; on error the message is toasted.
     */
    private fun submitCancelReason(reasonId: Int) {
        viewModel.submitCancelReason(
            reasonId = reasonId,
            onSuccess = {
                Snackbar.make(
                    binding.root,
                    R.string.send_success_message,
                    Snackbar.LENGTH_SHORT
                ).show()
            },
            onError = { message -> toast(message) }
        )
    }

    /**
     * Test orders are routed by state for types 0 to 2: NEW_ORDER goes to newSimpleOrderInfoCase,
     * which shows the new-order dialog, and any other state goes to simpleOrderInfoCase. Type 3
     * goes to the shuttle handler.
     */
    private fun initOrderObserver() {
        viewModel.getNewTestOrder {
            /** check orderState & orderType for null values */
            val orderState = it.orderState
            val orderType = it.orderType
            if (orderState == null || orderType == null) return@getNewTestOrder

            /** check order info */
            when (orderType) {
                0, 1, 2 -> {
                    if (orderState == PartnerOrderState.NEW_ORDER) {
                        newSimpleOrderInfoCase(orderState)
                    } else {
                        simpleOrderInfoCase(orderState, it)
                    }
                }

                3 -> shuttleOrderStateInfo(order = it)
            }
        }

        // Maps socket events to handlers; the "on my way" event only shows a top notification and
        // does not change navigation.
        viewModel.socketEventData(
            onNewOrder = { newOrderEvent(it) },
            onPartnerLocked = { partnerLockedEvent(it) },
            onSocketStatus = { socketStatusEvent(it) },
            onMyWay = {
                showTopNotification(
                    R.drawable.ic_directions_run_black_24dp,
                    getString(R.string.notification_title),
                    getString(R.string.customer_omw)
                )
            }
        )
    }

    /**
     * Type 0 goes to simpleOrderInfoCase and types 1 and 2 to newSimpleOrderInfoCase. Example:
     * type 1 with NEW_ORDER shows the dialog, while type 0 with NEW_ORDER reaches
     * simpleOrderInfoCase, whose else branch does nothing.
     */
    private fun newOrderEvent(order: OrderStateInfoModel) {
        /** check orderState & orderType for null values */
        val orderState = order.orderState
        val orderType = order.orderType
        if (orderState == null || orderType == null) return

        when (orderType) {
            0, 1, 2 -> {
                if (orderType == 0)
                    simpleOrderInfoCase(orderState, order)
                else
                    newSimpleOrderInfoCase(orderState)
            }

            3 -> shuttleOrderStateInfo(order)
        }
    }

    /**
     * Shows the message and turns the connection status off at once. If seconds is given, say 30,
     * a coroutine waits 30 × 1000 = 30000 ms, turns the status off again and closes the dialog.
     * Without seconds the dialog stays until OK is tapped.
     */
    private fun partnerLockedEvent(data: LockedPartnerModel) {
        val alertDialog = alert {
            setMessage(data.msg?.name)
            positiveButton(getString(R.string.ok)) { }
        }
        alertDialog.show()
        data.seconds?.let {
            lifecycleScope.launch {
                delay(it * 1000.toLong())
                connectionStatus(status = false)
                alertDialog.dismiss()
            }
        }

        connectionStatus(status = false)
    }

    /**
     * Status 1 re-fetches the order, so the screen follows the current order after each connect.
     * Values other than 0 and 1 change nothing.
     */
    private fun socketStatusEvent(status: Int) {
        when (status) {
            /** Socket is connected */
            1 -> {
                getOrderInfo()
                binding.connectionErrorLayer.visibility = View.GONE
            }

            /** Socket is disconnected */
            0 -> {
                binding.connectionErrorLayer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * For accepted, waiting or processing shuttle orders, the state is copied onto the shuttle
     * data before bundling, so the shuttle page receives the current state; a null state becomes
     * NO_INFO. Completed, cancelled or error states return home. Any other state is ignored.
     */
    private fun shuttleOrderStateInfo(order: OrderStateInfoModel) {

        when (order.orderState) {

            PartnerOrderState.ACCEPTED,
            PartnerOrderState.WAITING,
            PartnerOrderState.PROCESSING -> {
                // Null when the order has no shuttle data; the bundle then carries null.
                val shuttleOrder = order.baseOrderData?.shuttleOrderData
                /** set order state */
                shuttleOrder?.orderState = order.orderState ?: PartnerOrderState.NO_INFO

                /** Navigate to ShuttleOrderFragment */
                val bundle = bundleOf("shuttleOrderModel" to shuttleOrder)
                // Skipped when the shuttle page is already current, so repeated events do not
                // stack copies of it.
                if (navController.currentDestination?.id != R.id.shuttleOrderFragment) {
                    navController.navigate(R.id.shuttleOrderFragment, bundle)
                }
            }

            PartnerOrderState.COMPLETED,
            PartnerOrderState.CANCELED,
            PartnerOrderState.ERROR ->
                if (navController.currentDestination?.id != R.id.homeFragment) {
                    navController.navigate(R.id.homeFragment)
                }

            else -> Unit
        }

    }

    /**
     * Handles orders of types 0 to 2. Each state either navigates, asks for a cancel reason or
     * hides the new-order dialog. Every navigation first checks the current destination, so
     * repeated events for one state do not push the same page twice.
     */
    private fun simpleOrderInfoCase(orderState: PartnerOrderState, order: OrderStateInfoModel) {
        when (orderState) {
            PartnerOrderState.ACCEPTED,
            PartnerOrderState.WAITING -> {
                /** order is taken by current driver */
                hideNewOrderLayer()
                if (navController.currentDestination?.id != R.id.driverMapFragment) {
                    navController.navigate(R.id.driverMapFragment)
                }
            }

            PartnerOrderState.PROCESSING -> {
                /** order is in progress */
                hideNewOrderLayer()
                openCounterPage(order)
            }

            // Completion pops back to the graph's start destination, keeping that destination,
            // then opens the invoice. This leaves only the start page under the invoice.
            PartnerOrderState.COMPLETED ->
                /** order is completed */
                if (navController.currentDestination?.id != R.id.orderInvoiceFragment) {
                    // The pop is skipped when the back stack is empty.
                    if (navController.currentBackStack.value.isNotEmpty()){
                        navController.popBackStack(navController.graph.startDestinationId, false)
                    }
                    navController.navigate(R.id.orderInvoiceFragment)
                }

            PartnerOrderState.CANCELED,
            PartnerOrderState.ERROR,
            PartnerOrderState.CANCELED_NOT_ACCEPTED_ORDER,
            PartnerOrderState.NO_INFO ->
                if (navController.currentDestination?.id != R.id.homeFragment) {
                    navController.navigate(R.id.homeFragment)
                }

            // Pending closes any tracked new-order dialog before returning home.
            PartnerOrderState.PENDING -> {
                hideNewOrderLayer()

                if (navController.currentDestination?.id != R.id.homeFragment) {
                    navController.navigate(R.id.homeFragment)
                }
            }

            // The reasons are fetched asynchronously while navigation goes home; the reasons
            // dialog appears when the list arrives.
            PartnerOrderState.CANCELED_BY_PARTNER -> {
                /** order is canceled by partner, ask for the reason */
                getCancelReason()

                if (navController.currentDestination?.id != R.id.homeFragment) {
                    navController.navigate(R.id.homeFragment)
                }

            }

            else -> Unit
        }
    }

    /**
     * Picks one of four counter pages. Type 2 uses the delivery pages and other types use the
     * regular ones. A counter process of "server" picks the server page; any other value,
     * including null, picks the local one. Example: type 1 with a null process gives
     * localCounterFragment. Without order data nothing happens.
     */
    private fun openCounterPage(order: OrderStateInfoModel) {
        /** check current order data is null */
        val orderData = order.baseOrderData?.orderData ?: return
        val tariffDetails = orderData.tariffDetails
        val counterProcess = tariffDetails?.counter?.process

        // check process type
        val counterPage = when (order.orderType) {
            /** open delivery counter page */
            2 -> {
                if (counterProcess == "server")
                    R.id.deliveryServerCounterFragment
                else
                    R.id.deliveryLocalCounterFragment
            }

            else -> {
                if (counterProcess == "server")
                    R.id.serverCounterFragment
                else
                    R.id.localCounterFragment
            }
        }

        /** open counter page */
        navController.popBackStack(counterPage, true)
        // The inclusive pop just before this removes any copy of the same counter page and
        // everything above it, so this navigation leaves exactly one on top. If no copy is on the
        // stack, the pop changes nothing.
        navController.navigate(counterPage)
    }

    /**
     * Fetches the cancel reasons and shows them in the cancel dialog; errors are toasted.
     */
    private fun getCancelReason() {
        viewModel.getCancelReason(
            onSuccess = { cancelReasonList -> showCancelOrderDialog(cancelReasonList) },
            onError = { message -> toast(message) }
        )
    }


    /**
     * A new order shows the new-order dialog, a cancelled one hides it, an error or a missing
     * state sends the driver home, and any other state does nothing.
     */
    private fun newSimpleOrderInfoCase(orderState: PartnerOrderState) {
        when (orderState) {
            PartnerOrderState.NEW_ORDER -> { showNewOrderLayout() }
            PartnerOrderState.CANCELED, PartnerOrderState.CANCELED_NOT_ACCEPTED_ORDER -> { hideNewOrderLayer() }
            PartnerOrderState.ERROR, PartnerOrderState.NO_INFO -> {
                if (navController.currentDestination?.id != R.id.homeFragment) {
                    navController.navigate(R.id.homeFragment)
                }
            }
            else -> Unit
        }
    }

    @Synchronized
    private fun showNewOrderLayout() {

        if (newOrderDialogFragment != null) { hideNewOrderLayer() }

        // The order is read from the view model, not from the event. If it is null, the order
        // sound is stopped and no dialog is shown.
        val order = viewModel.newSimpleOrder
        if (order == null) {
            viewModel.stopNotifyOrderSound(context = this)
            return
        }

        FirebaseAnalyticsLogs.sendLog("partner_show_new_order_dialog", Pair("new_order_id", order.orderId))

        newOrderDialogFragment = NewOrderDialogFragment.newInstance(order)

        newOrderDialogFragment?.let {
            // The tag is the fragment's own toString, which differs per instance.
            it.show(supportFragmentManager, it.toString())
        }

        // The server is told that the order was shown only when the order has an id; errors are
        // toasted.
        order.orderId?.let {
            viewModel.orderIsShown(
                orderId = it,
                onError = { message -> toast(message) }
            )
        }
    }

    /**
     * The hide event is logged on every call, even when no dialog is tracked.
     * dismissAllowingStateLoss lets the dialog close after the activity state was saved, where
     * dismiss would throw. The field is then cleared, so showNewOrderLayout starts fresh.
     */
    private fun hideNewOrderLayer() {
        FirebaseAnalyticsLogs.sendLog("partner_hide_new_order_dialog")

        newOrderDialogFragment?.let {
            it.dismissAllowingStateLoss()
            newOrderDialogFragment = null
        }
    }

    /**
     * setIntent makes getIntent return this newer intent. A notify_order intent not marked as
     * skipped re-shows the new-order dialog, but only while one is still tracked and not visible;
     * with no tracked dialog nothing is shown.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openNotification(intent)
        val isOrderData = intent.getBooleanExtra("notify_order", false)
        val skip = intent.getBooleanExtra("skipped", false)
        if (isOrderData && !skip) {
            newOrderDialogFragment?.let {
                if (!it.isVisible) {
                    showNewOrderLayout()
                }
            }
        }
    }

    /**
     * Each resume clears the "turn_off" preference, renews the wake lock, warns about mock
     * locations, marks the activity as running and closes the new-order system notification.
     */
    override fun onResume() {
        super.onResume()

        SharedPreferenceHelper.storeBooleanInPreference("turn_off", false)

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The old lock is released before it is replaced, so locks do not pile up across resumes.
        // The new one times out on its own after 10 minutes if nothing releases it.
        wakeLock?.let { w -> if (w.isHeld) w.release() }
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myApp:myWakeLockTag")
        wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)

        if (CommonHelper.areMockLocationsEnabled(this)) {
            openDialog()
        }

        setActivityState(onPause = false)

        NotificationRepository.instance.closeNewOrderNotification()
    }


    /**
     * The positive button's listener is replaced after show(), because AlertDialog creates its
     * buttons only when shown. The replacement does not close the dialog by itself, so the dialog
     * closes only once mock locations are off; otherwise a toast repeats the request.
     * setCancelable(false) keeps back presses from closing it.
     */
    private fun openDialog() {
        val dialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.disable_mock_location))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> }
            .create()
        if (!dialog.isShowing)
            dialog.show()
        val b = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        b.setOnClickListener {
            if (!CommonHelper.areMockLocationsEnabled(this)) {
                dialog.cancel()
            } else {
                toast(getString(R.string.you_not_disabled_mock_location))
            }
        }
    }

    /**
     * The receiver ignores the broadcast's contents and checks connectivity itself on each
     * CONNECTIVITY_ACTION, then shows or hides the no-internet layer. onDestroy unregisters it.
     */
    private fun initNetworkReceiver() {
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                if (CommonHelper.checkInternet(this@DriverMainActivity)) {
                    /** internet is available */
                    showNoInternetLayer(false)
                } else {
                    /** no internet */
                    showNoInternetLayer(true)
                }

            }
        }
        val networkIntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver, networkIntentFilter)
    }

    private fun showNoInternetLayer(isShow: Boolean) {
        binding.noInternetLayer.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The token goes to Intercom for its pushes and to the backend with the device info; backend
     * errors are toasted.
     */
    private fun sendFCMToken(token: String) {
        intercomPushClient.sendTokenToIntercom(application, token)
        viewModel.sendDeviceInfo(token = token) { message ->
            toast(message)
        }
    }

    override fun onPause() {
        super.onPause()

        setActivityState(onPause = true)

    }

    /**
     * The flag lives in CommonHelper, so code outside this activity can read whether the activity
     * is paused.
     */
    private fun setActivityState(onPause: Boolean) {
        /** stores whether the main activity is currently paused */
        CommonHelper.mainActivityOnPaused = onPause
    }

    /**
     * Teardown order: Dispatcher unsubscribe comes first, so no event reaches this instance
     * afterwards. Then the wake lock is released if held, the connection status is turned off, the
     * receiver is unregistered, and the service is unbound if bound and then stopped.
     */
    override fun onDestroy() {
        super.onDestroy()

        Dispatcher.unsubscribe(this)

        wakeLock?.let { w ->
            if (w.isHeld) {
                w.release()
            }
        }

        connectionStatus(status = false)

        /** unregister receivers */
        networkReceiver?.let { unregisterReceiver(it) }

        /** unbind background service */
        if (serviceConnected) {
            unbindService(this)
        }

        /** stop background service */
        stopService(serviceIntent)

        Log.d(ACTIVITY_LOG, "onDestroy")
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        serviceConnected = true
    }

    override fun onServiceDisconnected(name: ComponentName) {
        serviceConnected = false
    }

    /**
     * Tries the store app through the market scheme. If starting it throws, for example when no
     * app handles that scheme, the same page is opened as a web URL.
     */
    private fun openPlayStoreApp() {
        val appPackageName = packageName
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            )
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * Handles app-wide Dispatcher events while subscribed; events not listed are ignored.
     */
    override fun onEvent(eventId: EventId, data: Any?) {
        when (eventId) {
            EventId.DISMISS_TOP_NOTIFICATION -> binding.notificationView.hideNotification()

            EventId.GET_ORDER_INFO -> getOrderInfo()
            EventId.HIDE_NEW_ORDER_DIALOG -> hideNewOrderLayer()

            EventId.GET_PAYMENT_STATUS -> {

                /** check current fragment should not be OrderInvoiceFragment */
                val invoiceFragment = supportFragmentManager.findFragmentById(binding.mainNavHostFragment.id)
                    ?.childFragmentManager?.fragments?.lastOrNull { it is OrderInvoiceFragment }
                // When an invoice fragment is among the nav host's child fragments, the payment
                // result is not shown as a top notification.
                if (invoiceFragment == null) {

                    // The cast assumes this event always carries a LocalPaymentStatusModel; null
                    // or any other data throws here. Statuses other than success and failure show
                    // nothing.
                    val paymentModel = data as LocalPaymentStatusModel

                    when (paymentModel.paymentStatus) {
                        PaymentStatus.SUCCESS -> showTopNotification(
                            iconId = R.drawable.ic_payment_success,
                            title = "",
                            desc = getString(R.string.payment_success)
                        )
                        PaymentStatus.FAILED -> showTopNotification(
                            iconId = R.drawable.ic_payment_failed,
                            title = "",
                            desc = getString(R.string.payment_failed)
                        )
                        else -> Unit
                    }

                }

            }

            /** ----------- Restart main Activity ---------- */
            EventId.RESTART_APP -> {
                // The service is unbound if bound and then stopped. The task's activities are
                // finished, the launcher activity is started, and exitProcess(0) ends the current
                // process so the app starts again in a new one.
                if (serviceConnected) { unbindService(this) }
                stopService(serviceIntent)
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                finishAffinity()
                startActivity(launchIntent)
                exitProcess(0)
            }

            else -> Unit
        }
    }


}
