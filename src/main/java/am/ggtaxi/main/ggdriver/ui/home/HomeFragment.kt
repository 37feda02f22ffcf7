/*
 * Drives a driver's home screen: a grid of shortcut tiles, connect and disconnect buttons that
 * mirror the socket connection state, and a "toward" control whose look and tap action depend on a
 * status string from the view model. On first creation, onViewCreated submits the tile list built
 * from the user config, then waits two seconds before loading partner info and, on Android Q and
 * later, possibly starting the phone-state permission flow. Each CONNECTED or DISCONNECTED state
 * shown re-requests the towards data. That data is cached in the view model by setTowardsInfo and
 * may start a countdown that fetches towards again when it ends. All view access goes through the
 * nullable binding, which onDestroyView clears, so late callbacks do nothing. The shared
 * Dispatcher delivers events between onStart and onDestroy.
 */
package am.ggtaxi.main.ggdriver.ui.home

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.databinding.HomeFragmentBinding
import am.ggtaxi.main.ggdriver.domain.model.home.PartnerInfo
import am.ggtaxi.main.ggdriver.domain.model.home.StatsModel
import am.ggtaxi.main.ggdriver.domain.model.home.TowardsModel
import am.ggtaxi.main.ggdriver.enums.PermissionMode
import am.ggtaxi.main.ggdriver.enums.TowardState
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState
import am.ggtaxi.main.ggdriver.repositoryRx.NotificationRepository
import am.ggtaxi.main.ggdriver.ui.home.adapter.HomeItemAdapter
import am.ggtaxi.main.ggdriver.ui.home.dialog.PartnerAddressesBottomSheetFragment
import am.ggtaxi.main.ggdriver.ui.home.viewmodel.HomeViewModel
import am.ggtaxi.main.ggdriver.ui.locationpermission.LocationPermissionActivity
import am.ggtaxi.main.ggdriver.utils.ChromeCustomTab
import am.ggtaxi.main.ggdriver.utils.Constants
import am.ggtaxi.main.ggdriver.utils.DisplayUtils
import am.ggtaxi.main.ggdriver.utils.dispachers.Dispatchable
import am.ggtaxi.main.ggdriver.utils.dispachers.Dispatcher
import am.ggtaxi.main.ggdriver.utils.dispachers.EventId
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.homePageItems
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.setColor
import am.ggtaxi.main.ggdriver.utils.extensions.setDrawable
import am.ggtaxi.main.ggdriver.utils.extensions.singleClickListener
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import am.ggtaxi.main.ggdriver.views.SpaceDecoration

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements Dispatchable so the shared Dispatcher can route events to onEvent while this fragment
 * is subscribed.
 */
class HomeFragment : Fragment(), Dispatchable {

    /**
     * Set in onCreateView and cleared in onDestroyView; every later use goes through safe calls,
     * so results that arrive after the view is gone are ignored.
     */
    private var binding: HomeFragmentBinding? = null
    /**
     * Koin-provided view model that keeps connectionStatus, the cached toward and the vivaPromo
     * flag across view recreation.
     */
    private val homeViewModel: HomeViewModel by viewModel()
    /**
     * Created with the fragment rather than the view, so its list and the tile texts survive a
     * view rebuild; tile clicks arrive in recyclerItem as an item key.
     */
    internal var homeAdapter: HomeItemAdapter? = HomeItemAdapter(this::recyclerItem)
    /**
     * At most one countdown runs, because showTowardsTimer cancels any earlier one before starting
     * a new one.
     */
    private var timer: CountDownTimer? = null
    private var chromeCustomTab: ChromeCustomTab? = null
    /**
     * Becomes true only in setPartnerInfo and false on swipe refresh; onViewCreated skips the
     * initial load when it is true, so returning to this screen reuses the tiles already filled.
     */
    private var dataLoaded = false

    /**
     * The result is ignored; the launcher exists because ChromeCustomTab.show takes one.
     */
    private val openChromeTabLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * OK and CANCELED both lead to a fresh permission check, so the button's visibility follows
     * the real grant state whatever the permission screen returns.
     */
    private val backgroundLocationPermissionResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK || result.resultCode == RESULT_CANCELED) {
            checkLocationBackgroundPermissionStatus()
        }
    }

    /**
     * A grant leads on to the data share dialog only when the API level is above Q and the view
     * model allows it; a denial opens the dialog that points to app settings.
     */
    private val requestPhoneStatePermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && homeViewModel.isApiApplicable()) {
                FirebaseAnalyticsLogs.sendLog("partner_home_open_viva_data_share_dialog")
                val action = HomeFragmentDirections.actionHomeFragmentToDataShareDialog()
                safeNavigateFromNavController(action)
            }
        } else openPhoneStateSettingsDialog()
    }

    /**
     * Asks for READ_PHONE_STATE again whatever the settings screen returns. A new denial shows the
     * settings dialog again, so the cycle repeats until the permission is granted or the dialog is
     * dismissed.
     */
    internal val openSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        requestPhoneStatePermission.launch(Manifest.permission.READ_PHONE_STATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        // Not null here because it was assigned on the previous line.
        return binding!!.root
    }

    private fun initClickListeners() {
        binding?.statusConnectBtn?.setOnClickListener {
            FirebaseAnalyticsLogs.sendLog("partner_home_open_stats_connect")
            changeConnectionStatus(true)
            // The stored flag records that the driver chose to connect; the disconnect button
            // stores the opposite value.
            SharedPreferenceHelper.storeBooleanInPreference("force_disconnected", false)
            homeViewModel.testOrderOff()
        }
        binding?.statusDisconnectBtn?.setOnClickListener {
            FirebaseAnalyticsLogs.sendLog("partner_home_open_stats_disconnect")
            changeConnectionStatus(false)
            SharedPreferenceHelper.storeBooleanInPreference("force_disconnected", true)
        }
        binding?.locationPermissionButton?.setOnClickListener {
            FirebaseAnalyticsLogs.sendLog("partner_home_open_viva_data_share_dialog")
            val intent = Intent(requireActivity(), LocationPermissionActivity::class.java).apply {
                // The mode travels as an ordinal, so the receiving activity must map it back by
                // position, and reordering PermissionMode would change what it receives.
                putExtra("permission_mode", PermissionMode.BACKGROUND.ordinal)
            }
            backgroundLocationPermissionResult.launch(intent)
        }

        binding?.apply {
            towardsLayout.singleClickListener {
                // The toward comes from the last setTowardsInfo call; before any result arrives it
                // is null and the tap is ignored.
                val toward = homeViewModel.getToward() ?: return@singleClickListener
                FirebaseAnalyticsLogs.sendLog(
                    "partner_home_towards",
                    "maintenance_towards_status" to toward.status
                )
                // ENABLED lets the driver pick a saved address, PASSIVE reactivates the address
                // already on record, and ACTIVE turns the toward off; other statuses make the tap
                // do nothing.
                when (toward.status) {
                    TowardState.ENABLED.status -> {
                        // A picked address activates the toward only when its address, latitude
                        // and longitude are all present.
                        PartnerAddressesBottomSheetFragment { favorite ->
                            if (favorite.favAddress != null && favorite.favLat != null && favorite.favLng != null) {
                                activateToward(
                                    favorite.favAddress,
                                    favorite.favLat,
                                    favorite.favLng
                                )
                            }
                        }.show(
                            childFragmentManager,
                            PartnerAddressesBottomSheetFragment::class.simpleName
                        )
                    }
                    TowardState.PASSIVE.status -> {
                        // Only the address and the location object are checked here; lat and lng
                        // are passed on as nullable values.
                        if (toward.address != null && toward.location != null) {
                            activateToward(
                                toward.address,
                                toward.location?.lat,
                                toward.location?.lng
                            )
                        }
                    }
                    TowardState.ACTIVE.status -> deactivateToward()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initObservers()
        initSwipeToRefresh()
        // Runs only on the first view creation or after a refresh reset the flag; otherwise the
        // adapter still holds the filled tiles.
        if (!dataLoaded) {
            initAdapter()
            // Launched in the view's lifecycle scope, so the delayed load is cancelled if the view
            // is destroyed within the two seconds.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(2_000)
                getHomePageInfoData()
                // getVivaPromo needs API 29, so the check keeps older devices from reaching it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) getVivaPromo()
            }
        }
        // Draws the current connection state at once, without waiting for the next socket event.
        changeSocketStatusView(homeViewModel.connectionStatus)
        initClickListeners()

        // Back press sends the app to the background instead of leaving the home screen
        onBackPressedCustomAction {
            requireActivity().moveTaskToBack(false)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getVivaPromo() {
        // The permission request starts only when the view model's vivaPromo flag is set.
        if (!homeViewModel.vivaPromo) return
        requestPhoneStatePermission.launch(Manifest.permission.READ_PHONE_STATE)
    }

    private fun getHomePageInfoData() {
        // On success setPartnerInfo stops the refresh spinner; on failure this callback stops it
        // and shows the error message.
        homeViewModel.getHomePageInfoData({ setPartnerInfo(it) }, {
            binding?.swipeRefreshLayout?.isRefreshing = false
            toast(it)
        })
    }

    private fun getTowards() {
        // Every towards result, whether fetched, activated or deactivated, goes through
        // setTowardsInfo, which caches it and restyles the control.
        homeViewModel.getTowards({ setTowardsInfo(it) }, { toast(it) })
    }

    private fun activateToward(address: String, lat: Double?, lng: Double?) {
        homeViewModel.activateToward(
            address, lat, lng,
            { setTowardsInfo(it) }, { toast(it) })
    }

    private fun deactivateToward() {
        homeViewModel.deactivateToward({ setTowardsInfo(it) }, { toast(it) })
    }

    private fun openStatsView() {
        homeViewModel.openStatsView({ openStatsTab(it) }, { toast(it) })
    }

    private fun openStatsTab(statsModel: StatsModel) {
        FirebaseAnalyticsLogs.sendLog("partner_home_open_stats_page")
        // Kept in a field so onDestroy can unbind its custom tabs service.
        chromeCustomTab = ChromeCustomTab(this)

        // The language is appended with "&", so the URL from statsModel needs to carry a query
        // part already. The stored language position (default 0) must be a valid index into
        // LANGUAGE_CODES; for example, position 0 appends "&lang=" plus LANGUAGE_CODES[0].
        chromeCustomTab?.setUrl(
            statsModel.url
                    + "&lang=" + Constants.LANGUAGE_CODES[SharedPreferenceHelper.loadIntFromPreference(
                "language_position",
                0
            )]
        )
        chromeCustomTab?.show(openChromeTabLauncher)
    }

    private fun changeConnectionStatus(status: Boolean) {
        // The view model reports the resulting ConnectionState, which is then drawn by
        // changeSocketStatusView.
        homeViewModel.connectionStatus(
            status,
            { socketStatus -> changeSocketStatusView(socketStatus) },
            { toast(it) })
    }

    private fun initObservers() {
        // Raw socket events arrive as ints for socketStatus, and connection state changes go
        // straight to changeSocketStatusView.
        homeViewModel.socketEventData(
            { socketStatus(it) }, { changeSocketStatusView(it) }
        )
    }

    /**
     * 1 means the socket opened and 0 means it failed; any other value leaves the buttons as they
     * are.
     */
    private fun socketStatus(status: Int) {
        when (status) {
            // socket opened
            1 -> {
                binding?.apply {
                    statusConnectBtn.isEnabled = true
                    statusDisconnectBtn.isEnabled = true
                }
                // Redraws the state so that CONNECTED or DISCONNECTED can disable the button that
                // no longer applies, after both were just enabled.
                changeSocketStatusView(homeViewModel.connectionStatus)
            }
            // socket failed
            0 -> {
                binding?.apply {
                    statusConnectBtn.isEnabled = false
                    statusDisconnectBtn.isEnabled = false

                    statusConnectBtn.setBackgroundColor(setColor(R.color.disable_color))
                    statusDisconnectBtn.setBackgroundColor(setColor(R.color.disable_color))
                }
            }
        }
    }

    private fun setTowardsInfo(towardsModel: TowardsModel) {
        // Cached before any view work so that toward taps use the newest status even when the
        // binding is already null.
        homeViewModel.setToward(towardsModel)

        // Statuses are compared with the TowardState status values; a status matching none of them
        // leaves the control unchanged.
        when (towardsModel.status) {
            TowardState.ENABLED.status -> {
                binding?.apply {
                    towardsLayout.background = setDrawable(R.drawable.towards_enabled_button_background)

                    towardsIV.visibility = View.VISIBLE
                    towardsIV.setColorFilter(setColor(R.color.white), PorterDuff.Mode.SRC_IN)
                    towardAddressTv.setTextColor(setColor(R.color.white))
                    towardAddressTv.text = getString(R.string.towards_addresses)
                    towardAddressTitleTv.visibility = View.GONE
                    timerLayout.visibility = View.GONE
                    greenDot.visibility = View.GONE
                }
            }
            TowardState.DISABLED.status -> {
                binding?.apply {
                    towardsLayout.background = setDrawable(R.drawable.towards_disabled_button_background)

                    towardsIV.visibility = View.VISIBLE
                    towardsIV.setColorFilter(
                        setColor(R.color.text_disable_color),
                        PorterDuff.Mode.SRC_IN
                    )
                    towardAddressTv.setTextColor(setColor(R.color.text_disable_color))
                    towardAddressTv.text = getString(R.string.towards_addresses)
                    towardAddressTitleTv.visibility = View.GONE
                    // A countdown is shown only for a nonzero interval, which is in seconds and is
                    // multiplied by 1000 in showTowardsTimer.
                    if (towardsModel.interval != null && towardsModel.interval != 0L) {
                        timerLayout.visibility = View.VISIBLE
                        showTowardsTimer(towardsModel.interval)
                    } else {
                        timerLayout.visibility = View.GONE
                    }
                    greenDot.visibility = View.GONE
                }
            }
            TowardState.ACTIVE.status -> {
                binding?.apply {
                    towardsLayout.background = setDrawable(R.drawable.towards_activated_button_background)

                    towardsIV.visibility = View.GONE
                    towardAddressTv.setTextColor(setColor(R.color.white))
                    towardAddressTitleTv.setTextColor(setColor(R.color.toward_title_color))
                    towardAddressTitleTv.visibility = View.VISIBLE
                    towardsModel.address?.let { towardAddressTv.text = it }
                    if (towardsModel.interval != null && towardsModel.interval != 0L) {
                        timerLayout.visibility = View.VISIBLE
                        showTowardsTimer(towardsModel.interval)
                    } else {
                        timerLayout.visibility = View.GONE
                    }
                    greenDot.visibility = View.VISIBLE
                    // While a toward is active, the connect button gets the neutral background
                    // instead of the connected color.
                    statusConnectBtn.setBackgroundColor(setColor(R.color.background_color))
                }
            }
            TowardState.PASSIVE.status -> {
                binding?.apply {
                    towardsLayout.background = setDrawable(R.drawable.towards_enabled_button_background)

                    towardsIV.visibility = View.GONE
                    towardAddressTv.setTextColor(setColor(R.color.white))
                    towardAddressTitleTv.setTextColor(setColor(R.color.white))
                    towardAddressTitleTv.visibility = View.VISIBLE
                    towardsModel.address?.let { towardAddressTv.text = it }
                    if (towardsModel.interval != null && towardsModel.interval != 0L) {
                        timerLayout.visibility = View.VISIBLE
                        showTowardsTimer(towardsModel.interval)
                    } else {
                        timerLayout.visibility = View.GONE
                    }
                    greenDot.visibility = View.GONE
                    // Gives the connect button its connected color back, which the ACTIVE state
                    // replaced with the neutral background.
                    if (homeViewModel.connectionStatus == ConnectionState.CONNECTED) {
                        statusConnectBtn.setBackgroundColor(setColor(R.color.home_status_connected))
                    }
                }
            }
            TowardState.DISCONNECTED.status -> {
                binding?.apply {
                    towardsLayout.background = setDrawable(R.drawable.towards_disabled_button_background)

                    towardsIV.visibility = View.VISIBLE
                    towardsIV.setColorFilter(
                        setColor(R.color.text_disable_color),
                        PorterDuff.Mode.SRC_IN
                    )
                    towardAddressTv.setTextColor(setColor(R.color.text_disable_color))
                    towardAddressTv.text = getString(R.string.towards_addresses)
                    towardAddressTitleTv.visibility = View.GONE
                    timerLayout.visibility = View.GONE
                    greenDot.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPartnerInfo(partnerInfo: PartnerInfo) {
        // Marked as loaded even when the tile list is empty, so onViewCreated will not reload on
        // its own.
        dataLoaded = true

        binding?.swipeRefreshLayout?.isRefreshing = false
        // The tile objects are changed in place and each change is signalled with
        // notifyItemChanged, because the list held by the adapter is the one being edited. A null
        // or empty field keeps the text the tile already shows.
        homeAdapter?.currentList?.let {
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, homeItemModel ->
                    when (homeItemModel.key) {
                        4 -> {
                            if (!partnerInfo.stats.isNullOrEmpty()) {
                                homeItemModel.text2 = partnerInfo.stats.toString()
                                homeAdapter?.notifyItemChanged(index)
                            }
                        }
                        6 -> {
                            if (!partnerInfo.currentBalance.isNullOrEmpty()) {
                                homeItemModel.text2 = "${partnerInfo.currentBalance}"
                                homeAdapter?.notifyItemChanged(index)
                            }
                        }
                        5 -> {
                            if (!partnerInfo.types.isNullOrEmpty()) {
                                homeItemModel.text2 = partnerInfo.types.toString()
                                homeAdapter?.notifyItemChanged(index)
                            }
                        }
                        // Besides the text, the notification tile asks the view model for unread
                        // status and updates its badge when the answer arrives, even if types is
                        // empty.
                        10 -> {
                            if (!partnerInfo.types.isNullOrEmpty()) {
                                homeItemModel.text2 = partnerInfo.types.toString()
                                homeAdapter?.notifyItemChanged(index)
                            }
                            homeViewModel.getUnreadNotification {
                                homeItemModel.showBadge = it
                                homeAdapter?.notifyItemChanged(index)
                            }
                        }
                        8 -> {
                            if (!partnerInfo.payments.isNullOrEmpty()) {
                                homeItemModel.text2 = partnerInfo.payments.toString()
                                homeAdapter?.notifyItemChanged(index)
                            }
                        }
                        7 -> {
                            if (!partnerInfo.partnerRating.isNullOrEmpty()) {
                                homeItemModel.text2 = partnerInfo.partnerRating.toString()
                                homeAdapter?.notifyItemChanged(index)
                            }
                        }
                        9 -> {
                            if (!partnerInfo.shuttle.isNullOrEmpty()) {
                                homeItemModel.text2 = partnerInfo.shuttle.toString()
                                homeAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showTowardsTimer(interval: Long) {
        // Stops any running countdown so that two timers never write to the same text view.
        timer?.cancel()
        timer = null

        // The interval is in seconds and the display updates once a second. For example, 3725 s
        // gives 3,725,000 ms, and with that much time left the view shows "01:02:05".
        timer = object : CountDownTimer((interval * 1000), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val c = Calendar.getInstance()
                c.timeInMillis = millisUntilFinished

                // Each part is padded to two digits, and a zero or negative value shows as "00".
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val hoursS = if (hours > 0) {
                    if (hours < 10) "0$hours" else hours.toString()
                } else "00"

                // Keeps only the minutes left over after whole hours; for 3,725,000 ms that is 62
                // − 60 = 2.
                val minutes =
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - hours * 60
                val minutesS = if (minutes > 0) {
                    if (minutes < 10) "0$minutes" else minutes.toString()
                } else "00"

                // Keeps only the seconds left over after whole minutes; for 3,725,000 ms that is
                // 3725 − 60 × 62 = 5.
                val seconds =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - 60 * TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                val secondS = if (seconds > 0) {
                    if (seconds < 10) "0$seconds" else seconds.toString()
                } else "00"

                val time = "$hoursS:$minutesS:$secondS"
                binding?.timerTextTv?.text = time
            }

            // When the countdown ends the towards data is fetched again, so the control shows
            // whatever status the server now reports.
            override fun onFinish() {
                getTowards()
            }
        }.start()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unsubscribe in onDestroy, so events can arrive while the view is
        // stopped; onEvent copes with a missing view.
        Dispatcher.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here so that onFinish cannot fetch towards for a destroyed fragment.
        timer?.cancel()
        chromeCustomTab?.unbindCustomTabsService()
        Dispatcher.unsubscribe(this)
    }

    private fun initSwipeToRefresh() {
        // Clears the flag and reloads partner info into the tiles already in place; the tile list
        // itself is not rebuilt.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            dataLoaded = false
            getHomePageInfoData()
        }
    }

    private fun changeSocketStatusView(status: ConnectionState) {
        binding?.apply {
            when (status) {
                // Connected: the towards data is refreshed, the connect button shows the state's
                // label and color and is disabled to block repeat taps, and the background
                // location button is shown or hidden.
                ConnectionState.CONNECTED -> {
                    getTowards()
                    statusConnectBtn.text = getString(status.nameId)
                    statusConnectBtn.setBackgroundColor(setColor(status.color))
                    statusDisconnectBtn.text = getString(R.string.status_disconnect)
                    statusDisconnectBtn.setBackgroundColor(setColor(R.color.background_color))
                    dotProgressBarView.visibility = View.GONE
                    statusConnectBtn.isEnabled = false
                    statusDisconnectBtn.isEnabled = true
                    checkLocationBackgroundPermissionStatus()
                }
                // Disconnected mirrors the connected case on the other button and always hides the
                // location permission button.
                ConnectionState.DISCONNECTED -> {
                    getTowards()
                    statusConnectBtn.text = getString(R.string.status_connect)
                    statusConnectBtn.setBackgroundColor(setColor(R.color.background_color))
                    statusDisconnectBtn.text = getString(status.nameId)
                    statusDisconnectBtn.setBackgroundColor(setColor(status.color))
                    statusDisconnectBtn.isEnabled = false
                    statusConnectBtn.isEnabled = true
                    dotProgressBarView.visibility = View.GONE
                    locationPermissionButton.visibility = View.GONE
                }
                // While loading, only the labels, colors and progress dots change; both buttons
                // keep their enabled flags.
                ConnectionState.LOADING -> {
                    statusConnectBtn.text = getString(R.string.status_connect)
                    statusConnectBtn.setBackgroundColor(setColor(R.color.background_color))
                    statusDisconnectBtn.text = getString(R.string.status_disconnect)
                    statusDisconnectBtn.setBackgroundColor(setColor(R.color.background_color))
                    dotProgressBarView.visibility = View.VISIBLE
                }
                else -> Unit
            }
            // Every state, LOADING included, is passed on to the notification repository, but only
            // while the fragment has a context.
            context?.let {
                NotificationRepository.instance.notifySocketStatusChanged(it, status)
            }
        }
    }

    private fun checkLocationBackgroundPermissionStatus() {
        // Nothing is done once the view is gone, for example when the permission screen returns
        // after the view was destroyed.
        val locationPermissionButton = binding?.locationPermissionButton ?: return
        // Before Android Q background location is not a separate permission, so the button stays
        // hidden there.
        val showAlert = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        } else {
            false
        }
        locationPermissionButton.isVisible = showAlert
    }

    private fun initAdapter() {
        // With no user config the item configs are null, and homePageItems receives that null.
        val homePageItemConfigs = UserConfig.getInstance().getUserConfig()?.homeFragmentItemConfigs
        val homePageItems = homePageItems(homePageItemConfigs)
        homeAdapter?.submitList(homePageItems)
    }

    private fun initRecyclerView() {
        binding?.apply {
            recyclerViewHome.setHasFixedSize(true)
            recyclerViewHome.layoutManager =
                if (recyclerViewHome.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    GridLayoutManager(recyclerViewHome.context, 3)
                } else GridLayoutManager(recyclerViewHome.context, 2)
            recyclerViewHome.adapter = homeAdapter
            // A new RecyclerView comes with each view, so the 8 dp spacing is added once per view.
            recyclerViewHome.addItemDecoration(SpaceDecoration(DisplayUtils.convertDpToPixel(8)))

            (binding?.recyclerViewHome?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
    }

    /**
     * Keys match those used in setPartnerInfo; keys with no branch here, such as 7, make a tile
     * that does nothing when tapped.
     */
    private fun recyclerItem(key: Int) {
        when (key) {
            4 -> openStatsView()
            5 -> {
                FirebaseAnalyticsLogs.sendLog("partner_home_open_tariff_page")
                val action = HomeFragmentDirections.actionHomeFragmentToTrafficFragment()
                safeNavigateFromNavController(action)
            }
            6 -> {
                FirebaseAnalyticsLogs.sendLog("partner_home_open_balance_page")
                val action = HomeFragmentDirections.actionHomeFragmentToBalanceFragment()
                safeNavigateFromNavController(action)
            }
            8 -> {
                FirebaseAnalyticsLogs.sendLog("partner_home_open_payment_page")
                val action = HomeFragmentDirections.actionHomeFragmentToPaymentFragment()
                safeNavigateFromNavController(action)
            }
            11 -> {
                FirebaseAnalyticsLogs.sendLog("partner_home_open_settings_page")
                val action = HomeFragmentDirections.actionHomeFragmentToSettingsFragment()
                safeNavigateFromNavController(action)
            }
            10 -> {
                FirebaseAnalyticsLogs.sendLog("partner_home_open_notification_page")
                val action = HomeFragmentDirections.actionHomeFragmentToNotificationFragment()
                safeNavigateFromNavController(action)
            }
            9 -> {
                FirebaseAnalyticsLogs.sendLog("partner_home_open_shuttle_orders_page")
                val action = HomeFragmentDirections.actionHomeFragmentToShuttleFragment()
                safeNavigateFromNavController(action)
            }
        }
    }

    private fun openPhoneStateSettingsDialog() {
        alert {
            setMessage(getString(R.string.phone_permission_title))
            positiveButton(getString(R.string.ok)) {
                // Builds the details page for this app's own package, where the driver can grant
                // phone permission by hand.
                val uri = Uri.fromParts(
                    "package",
                    "am.ggtaxi.main.ggdriver",
                    null
                )
                val myAppSettings = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    uri
                )
                openSettingsLauncher.launch(myAppSettings)
            }
        }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to let the old RecyclerView be
        // released.
        binding?.recyclerViewHome?.adapter = null
        binding = null
    }

    override fun onEvent(eventId: EventId, data: Any?) {
        when (eventId) {
            EventId.OPEN_NOTIFICATION_PAGE -> {
                FirebaseAnalyticsLogs.sendLog("partner_home_open_notification_page")
                // Navigation is posted to the view's queue so it runs on the main thread after the
                // current work; with no view, only the analytics log is sent.
                this.view?.post {
                    val action = HomeFragmentDirections.actionHomeFragmentToNotificationFragment()
                    safeNavigateFromNavController(action)
                }
            }
            else -> Unit
        }
    }


}
