/*
 * Runs the driver's screen for an ongoing simple order, where fare, distance and waiting time come
 * from the server. On view creation, initUI reads the order from SimpleOrderServerViewModel and
 * builds the destination panel or stop list, the options and the call action. It then starts
 * getCalcPrice, whose callbacks drive initServerData, resetInfo and showButton while shimmer veils
 * cover the counters. Waiting toggles and order completion go through the view model, and their
 * callbacks either retint the wait button or navigate to the invoice. A chat head is added
 * straight to the WindowManager, and the permission and settings launchers lead back to phoneCall;
 * onDestroyView removes the window view, the animation and the binding.
 */
package am.ggtaxi.main.ggdriver.ui.simplecounter.server

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.databinding.SimpleServerCounterLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerPriceModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import am.ggtaxi.main.ggdriver.enums.PhoneNumberType
import am.ggtaxi.main.ggdriver.helper.scopeMain
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.OptionsListAdapter
import am.ggtaxi.main.ggdriver.ui.generalorder.adapter.AddressStopAdapter
import am.ggtaxi.main.ggdriver.ui.simplecounter.server.viewmodel.SimpleOrderServerViewModel
import am.ggtaxi.main.ggdriver.utils.Config
import am.ggtaxi.main.ggdriver.utils.OpenMapUtils
import am.ggtaxi.main.ggdriver.utils.StringUtils
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.createBottomUpAnimation
import am.ggtaxi.main.ggdriver.utils.extensions.createTopDownAnimation
import am.ggtaxi.main.ggdriver.utils.extensions.getDistanceType
import am.ggtaxi.main.ggdriver.utils.extensions.getDriverDistance
import am.ggtaxi.main.ggdriver.utils.extensions.mappingToStopAddressList
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.setColor
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import am.ggtaxi.main.ggdriver.utils.extensions.toggle
import am.ggtaxi.main.ggdriver.views.chathead.ChatHeadView

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServerCounterFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every later access goes through
     * binding? and silently does nothing once the view is gone.
     */
    private var binding: SimpleServerCounterLayoutBinding? = null
    private val viewModel: SimpleOrderServerViewModel by viewModel()
    /**
     * Pulsing scale animation on waitTimerBtn; it repeats forever, so it must be cancelled in
     * setWaitingState and onDestroyView.
     */
    private var animation: ObjectAnimator? = null
    /**
     * Filled by the dial click handler and handed to the phone call dialog by openCallBottomSheet.
     */
    private val phoneNumberList = PhoneNumberListModel()
    /**
     * Falls back to "km" until initUI reads the tariff's unit; initServerData formats distances
     * with it.
     */
    private var measurementUnit = "km"

    /**
     * Slide duration for the counter layouts in showButton and initServerData; the wait-button
     * pulse sets its own duration.
     */
    private val duration = 300L

    /**
     * Only the end value 1.2 is given, so each cycle animates from the view's current scale up to
     * 1.2 and, in reverse mode, back again.
     */
    private val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f)
    private val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f)
    private var windowManager: WindowManager? = null
    /**
     * Filled with the display size in showChatHead and passed to ChatHeadView.
     */
    private val szWindow = Point()
    private var chatHeadView: RelativeLayout? = null

    /**
     * Remembered so that the permission callback can retry the call once CALL_PHONE is granted.
     */
    private var phoneNumber: String? = null

    private val stopAdapter =
        AddressStopAdapter { orderAddressModel: OrderAddressModel, stopName: String ->
            FirebaseAnalyticsLogs.sendLog("partner_simple_order_open_stop")
            // The stop name given by the adapter goes to the dialog as a navigation argument,
            // together with the address model.
            openAddressDetailDialog(orderAddressModel, stopName)
        }

    /**
     * Declared as a field initializer because AndroidX result launchers must be registered before
     * the fragment is created; registering later throws.
     */
    private val callPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // If phoneNumber was never set, a granted permission places no call.
                phoneNumber?.also { nonNullPhoneNumber ->
                    phoneCall(nonNullPhoneNumber)
                }
            } else {
                // A denial opens the explanation dialog, which offers the app settings.
                openCallPermissionDialog()
            }
        }

    /**
     * Shows why the call permission is needed and sends the user to this app's system settings
     * page; Cancel just closes the dialog.
     */
    private fun openCallPermissionDialog() {
        alert {
            setMessage(getString(R.string.call_permission_msg))
            val positiveBtnText = getString(android.R.string.ok)
            // Sends the user to the app settings to grant the call permission
            positiveButton(positiveBtnText) {
                openSettingsLauncher.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                )
            }
            val negativeBtnText = getString(android.R.string.cancel)
            negativeButton(negativeBtnText) { }
        }.show()
    }

    /**
     * When the user returns from settings, the permission is requested again. A further denial
     * reopens the dialog through callPermissionLauncher's callback.
     */
    internal val openSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = SimpleServerCounterLayoutBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { nonNullBinding ->
            animation = ObjectAnimator.ofPropertyValuesHolder(nonNullBinding.waitTimerBtn, scaleX, scaleY)
            animation?.apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                // Inside apply this duration refers to the animator's own property, so each half
                // cycle lasts 600 ms. The fragment's 300 ms field is not affected.
                duration = 600L
            }
        }
        initUI()
        onBackPressedCustomAction { }
    }

    private fun initUI() {
        binding?.apply {
            // When the view model has no order, this whole block is skipped; the completion
            // observer and the chat head are still set up below.
            viewModel.getOrder()?.also { nonNullOrderExistsModel ->
                measurementUnit =
                    nonNullOrderExistsModel.tariffDetails?.distance?.measurementUnit ?: "km"
                nonNullOrderExistsModel.orderId?.also { nonNullOrderId ->
                    getCalcPrice(nonNullOrderId)
                }
                // The order's waiting flag goes to the view model before waitingState is read on
                // the next line.
                viewModel.isWaiting(nonNullOrderExistsModel.isWaiting ?: false)
                // The promo icon depends only on whether a promo type exists, not on its value.
                promoIconIv.visibility =
                    if (nonNullOrderExistsModel.promo?.type != null) View.VISIBLE else View.GONE
                nonNullOrderExistsModel.paymentMethod?.also {
                    binding?.apply {
                        paymentIconIv.visibility =
                            if (it.isOnline == true) View.VISIBLE else View.GONE
                    }
                }

                setWaitingState(viewModel.waitingState)
                nonNullOrderExistsModel.addresses?.also { nonNullAddressList ->
                    if (nonNullAddressList.isNotEmpty()) {
                        // The first address is treated as the pickup and dropped, so what remains
                        // are destinations. For example [pickup, A] leaves [A] and fills the
                        // single-destination panel, [pickup] leaves [] and shows only the open-map
                        // button, and [pickup, A, B] leaves two entries and switches to the stop
                        // list.
                        val deliveryAddresses = nonNullAddressList.toMutableList()
                        deliveryAddresses.removeFirst()
                        // Zero or one destination uses the counterSingleInfo panel; two or more
                        // use the stop RecyclerView instead.
                        if (deliveryAddresses.size < 2) {
                            counterSingleInfo.root.visibility = View.VISIBLE
                            counterSingleInfo.apply {
                                val deliveryAddressModel =
                                    if (deliveryAddresses.size == 1) {
                                        deliveryAddresses.first()
                                    } else null
                                if (deliveryAddressModel != null) {
                                    delLocationLv.visibility = View.VISIBLE
                                    dellNavigateButton.visibility = View.VISIBLE
                                    dellNavigateButton.setOnClickListener {
                                        FirebaseAnalyticsLogs.sendLog("partner_simple_order_navigation")
                                        // A destination without a location ignores the tap.
                                        // Missing lat or lng alone falls back to 0.0.
                                        deliveryAddressModel.location?.also { nonNullAddressLatLong ->
                                            OpenMapUtils.openDefaultMap(
                                                nonNullAddressLatLong.lat ?: 0.0,
                                                nonNullAddressLatLong.lng ?: 0.0,
                                                activity
                                            )
                                        }
                                    }
                                    delAddressNameTv.text = deliveryAddressModel.address
                                } else {
                                    dellOpenMapBtn.visibility = View.VISIBLE
                                    dellNavigateButton.visibility = View.GONE
                                    delLocationLv.visibility = View.GONE
                                }
                            }

                            nonNullOrderExistsModel.user?.also { userModel ->
                                val phoneNumberCustomer = userModel.phoneNumber
                                // A null or empty customer number hides the phone row, so no call
                                // listener is attached.
                                if (!phoneNumberCustomer.isNullOrEmpty()) {
                                    counterSingleInfo.delPhoneNumberLv.visibility = View.VISIBLE
                                    counterSingleInfo.apply {
                                        // Only the masked form is shown, while the unmasked number
                                        // is the one dialed.
                                        delPhoneNumberTv.text =
                                            Config.getMaskedPhoneNumber(phoneNumberCustomer)
                                        dellCallButton.setOnClickListener {
                                            FirebaseAnalyticsLogs.sendLog(
                                                "partner_simple_order_phone_call"
                                            )
                                            // The list is rebuilt on every tap so that repeated
                                            // taps do not add duplicates. It receives the first
                                            // address's mobile as a CUSTOMER entry, and only if
                                            // that number is non-empty.
                                            phoneNumberList.clear()
                                            nonNullOrderExistsModel.addresses?.also { orderAddresses ->
                                                orderAddresses.first().apply {
                                                    mobile?.also { number ->
                                                        if (number.isNotEmpty()) {
                                                            setUserPhoneNumber(
                                                                number
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                            // Stored before dialing so that a permission grant in
                                            // callPermissionLauncher can redial the same number.
                                            phoneNumber = phoneNumberCustomer
                                            phoneCall(phoneNumberCustomer)
                                        }
                                    }

                                } else {
                                    counterSingleInfo.delPhoneNumberLv.visibility = View.GONE
                                }
                            }

                            // The order comment is shown only when it is non-empty; otherwise its
                            // row is hidden.
                            if (!nonNullOrderExistsModel.comment.isNullOrEmpty()) {
                                counterSingleInfo.additionalInfoLv.visibility = View.VISIBLE
                                counterSingleInfo.additionalInfoTv.text =
                                    nonNullOrderExistsModel.comment
                            } else {
                                counterSingleInfo.additionalInfoLv.visibility = View.GONE
                            }

                            counterSingleInfo.dellOpenMapBtn.setOnClickListener {
                                FirebaseAnalyticsLogs.sendLog("partner_simple_order_open_map")
                                OpenMapUtils.openDefaultMap(0.0, 0.0, requireActivity())
                            }
                        } else {
                            // Destinations are turned into stop items that carry the context's
                            // strings, then shown in the stop list with its container made
                            // visible.
                            requireContext().mappingToStopAddressList(deliveryAddresses)
                                .also { stopList ->
                                    stopAdapter.submitList(stopList)
                                    binding?.counterStopList?.adapter = stopAdapter
                                    binding?.countStopContainer?.visibility = View.VISIBLE
                                }
                        }
                    }
                }


                // Order options are always passed on; the helper itself hides the list when it is
                // null or empty.
                showOptionsRecyclerView(
                    nonNullOrderExistsModel.orderOptions
                )

                // The second-order view is visible only when extraOrders has at least one entry.
                binding?.showSecondOrderView.also {
                    it?.visibility = if (nonNullOrderExistsModel.extraOrders.isNullOrEmpty()) {
                        View.GONE
                    } else View.VISIBLE
                }

                // Only the exact unit "imperial" selects the mile label, and every other value
                // shows km. initServerData later overwrites this label through getDistanceType.
                if (nonNullOrderExistsModel.tariffDetails?.distance?.measurementUnit == "imperial") binding?.distanceMeasurementUnitTv?.text =
                    resources.getString(R.string.mile)
                else binding?.distanceMeasurementUnitTv?.text =
                    resources.getString(R.string.km)

                binding?.refreshInfo?.setOnClickListener {
                    FirebaseAnalyticsLogs.sendLog("partner_simple_refresh_info")
                    // Disabled right away so that repeated taps do not start overlapping requests.
                    // The error callback in getCalcPrice re-enables it, and showButton enables it
                    // again.
                    binding?.refreshInfo?.isEnabled = false
                    nonNullOrderExistsModel.orderId?.also { nonNullOrderId ->
                        getCalcPrice(nonNullOrderId)
                    }
                }

                binding?.waitTimerBtn?.setOnClickListener {
                    nonNullOrderExistsModel.orderId?.also { nonNullOrderId ->
                        onWaitingClicked(nonNullOrderId)
                    }
                }

                swipeableButton.setOnStateChangeListener {
                    FirebaseAnalyticsLogs.sendLog("partner_simple_order_complete")
                    // Completion needs a last known location. Without one the swipe is undone and
                    // the button collapsed, so the driver can try again.
                    val myLocationLatLong = get<UserInfoNew>().lastKnownLocation
                    if (myLocationLatLong != null) {
                        completeOrder(nonNullOrderExistsModel)
                    } else {
                        swipeableButton.moveButtonBack()
                        swipeableButton.collapseButton()
                    }
                }

                swipeableButton.onSlideClickListener {
                    // A plain tap on the slider only plays a bounce hint of 1500 ms; completing
                    // the order requires a swipe.
                    swipeableButton.startBounceAnimation(1500L, 0)
                }
            }

            // Every emission resets the swipe button, whatever the value observed.
            viewModel.completeOrderStateInfo.observe(viewLifecycleOwner) {
                swipeableButton.moveButtonBack()
                swipeableButton.collapseButton()
            }
            showHead()
        }
    }

    /**
     * Adds a CUSTOMER entry labeled with the "user" string to the list passed to the call dialog.
     */
    private fun setUserPhoneNumber(number: String) {
        phoneNumberList.add(
            PhoneNumberModel(
                getString(R.string.user),
                number,
                PhoneNumberType.CUSTOMER
            )
        )
    }

    private fun showHead() {
        // Launched on Main in lifecycleScope, so the chat head is added after the current setup
        // returns. With no activity attached, nothing is shown.
        lifecycleScope.launch(Dispatchers.Main) {
            activity?.apply {
                showChatHead(this)
            }
        }
    }

    /**
     * Adds a chat head view to the activity's window through WindowManager, outside the fragment's
     * view hierarchy. It must therefore be removed explicitly in onDestroyView.
     */
    private fun showChatHead(context: Activity) {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.defaultDisplay?.getSize(szWindow)
        // TYPE_APPLICATION ties the view to the activity's window rather than to a system overlay.
        // NOT_FOCUSABLE leaves key input to the screen below, and LAYOUT_NO_LIMITS allows
        // positions at the screen edges.
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Chat head starts near the right edge, lower part of the screen
        val left = if (isLandscape) {
            // With a landscape width of 1920 px, left is 1920 - 384 = 1536. In portrait with a
            // width of 1080 px, it is 1080 - 270 = 810.
            width - width / 5
        } else {
            width - width / 4
        }

        // With a landscape height of 1080 px, top is 540. In portrait with a height of 1920 px, it
        // is 1920 - 640 = 1280.
        val top = if (isLandscape) {
            height / 2
        } else {
            height - height / 3
        }

        params.x = left
        params.y = top

        // The lambda given to handleStart calls viewModel.openIntercom; if windowManager is null,
        // chatHeadView stays null.
        chatHeadView = windowManager?.let { ChatHeadView(context, szWindow, it).handleStart({
            viewModel.openIntercom()
        }) }

        // If the view already has a window token, it is detached first, because adding a view that
        // is already attached to WindowManager throws.
        if (chatHeadView?.windowToken != null) windowManager?.removeView(chatHeadView)
        windowManager?.addView(chatHeadView, params)
    }

    private fun openAddressDetailDialog(orderAddressModel: OrderAddressModel, stopName: String) {
        safeNavigateFromNavController(
            ServerCounterFragmentDirections.actionServerCounterFragmentToStopAddressInfoDialog(
                orderAddressModel,
                stopName
            )
        )
    }

    /**
     * On success the view model returns the new state string, which is applied to the button; on
     * failure the message is shown as a toast.
     */
    private fun onWaitingClicked(orderId: Int) = viewModel.onWaitingClicked(
        orderId, onSuccess = {
            setWaitingState(it)
        },
        onError = {
            toast(it)
        }
    )

    /**
     * Only "process" and "wait" change the button: "process" gives a primary-dark tint and stops
     * the pulse, and "wait" gives a dark-red tint and starts it. Any other value is only logged.
     */
    private fun setWaitingState(it: String) {
        FirebaseAnalyticsLogs.sendLog(
            "partner_simple_order_wait",
            "simple_order_state" to it
        )
        if (it == "process") {
            binding?.waitTimerBtn?.imageTintList = ColorStateList.valueOf(setColor(R.color.primary_dark_color))
            animation?.cancel()
        } else if (it == "wait") {
            binding?.waitTimerBtn?.imageTintList = ColorStateList.valueOf(setColor(R.color.dark_red_color))
            animation?.start()
        }
    }

    /**
     * Veils the counters first, then passes the four view model callbacks that drive server data,
     * error, reset and refresh-button display.
     */
    private fun getCalcPrice(orderId: Int) {
        showInfoState(true)
        viewModel.autoUpdateOrderData(
            orderId = orderId, onSuccess = {
                initServerData(it)
            }, onError = {
                binding?.refreshInfo?.isEnabled = true
                toast(it)
            },
            onReset = {
                resetInfo()
            }, onShowBtn = {
                showButton()
            }
        )
    }

    /**
     * Slides the three layouts down by the refresh button's height to make room for it;
     * initServerData slides them back up by the same distance.
     */
    private fun showButton() {
        binding?.apply {
            counterDetailAmountLayout.createTopDownAnimation(distance = refreshInfo.height.toFloat(), duration = duration)
            orderOptionsRecyclerView.createTopDownAnimation(distance = refreshInfo.height.toFloat(), duration = duration)
            // deliveryOrderLayout moves only in portrait; initServerData checks the same condition
            // so that it moves back symmetrically.
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                deliveryOrderLayout.createTopDownAnimation(distance = refreshInfo.height.toFloat(), duration = duration)
            }

            refreshInfo.toggle(R.anim.fade_in)
            refreshInfo.visibility = View.VISIBLE
            refreshInfo.isEnabled = true
        }
    }

    /**
     * Puts dash placeholders in place of distance and wait time and swaps the fare text for its
     * empty variant.
     */
    private fun resetInfo() {
        binding?.apply {
            distanceTv.text = "-"
            totalFareTv.visibility = View.GONE
            emptyTotalFareTv.visibility = View.VISIBLE
            waitTimeTv.text = "-"
        }

    }

    /**
     * True veils all three shimmers and makes the counter containers INVISIBLE rather than GONE,
     * which keeps their space and avoids a layout jump. False reverses both changes.
     */
    private fun showInfoState(visibleState: Boolean) {
        binding?.apply {
            if (visibleState) {
                kmShimmerLayout.veil()
                amountShimmerLayout.veil()
                minShimmerLayout.veil()
            } else {
                kmShimmerLayout.unVeil()
                amountShimmerLayout.unVeil()
                minShimmerLayout.unVeil()
            }


            minCounterContainer.visibility =
                if (visibleState) View.INVISIBLE else View.VISIBLE
            kmCounterContainer.visibility =
                if (visibleState) View.INVISIBLE else View.VISIBLE
            amountDetailContainer.visibility =
                if (visibleState) View.INVISIBLE else View.VISIBLE

        }
    }

    private fun completeOrder(simpleOrderModel: SimpleOrderModel) {
        viewModel.completeOrder(
            simpleOrderModel,
            onSuccess = {
                safeNavigateFromNavController(
                    ServerCounterFragmentDirections.actionServerCounterFragmentToOrderInvoiceFragment(
                        it
                    )
                )
            },
            onError = { message ->
                binding?.apply {
                    swipeableButton.moveButtonBack()
                    swipeableButton.collapseButton()
                }
                toast(message)
            }
        )
    }

    private fun phoneCall(phoneNumber: String) {
        Config.callToCustomer(phoneNumber, requireActivity()) {
            if (it.isEmpty()) callPermissionLauncher.launch(Manifest.permission.CALL_PHONE) else {
                openCallBottomSheet()
            }
        }
    }

    private fun openCallBottomSheet() {
        safeNavigateFromNavController(
            ServerCounterFragmentDirections.actionServerCounterFragmentToPhoneCallDialog(
                phoneNumberList
            )
        )
    }

    /**
     * Hides the option list when the fragment has no activity or the options are null or empty;
     * otherwise it attaches a fresh OptionsListAdapter.
     */
    private fun showOptionsRecyclerView(orderOptions: List<OrderOptionModel>?) {
        if (activity != null) {
            if (!orderOptions.isNullOrEmpty()) {
                binding?.apply {
                    orderOptionsRecyclerView.visibility = View.VISIBLE
                    OptionsListAdapter().apply {
                        submitList(orderOptions)
                        orderOptionsRecyclerView.adapter = this
                    }
                }
            } else binding?.orderOptionsRecyclerView?.visibility = View.GONE
        } else binding?.orderOptionsRecyclerView?.visibility = View.GONE
    }

    /**
     * Missing server fields default to 0 distance, 0 wait time, 0.0 amount and a fixed currency
     * symbol, so the counters always get a value.
     */
    private fun initServerData(serverModel: ServerPriceModel) {
        val distanceKm = measurementUnit.getDriverDistance(
            serverModel.distanceData?.distance ?: 0.0
        )
        binding?.apply {
            // The shimmer lifts 2 s after the data arrives. showInfoState goes through binding?,
            // so if the view is destroyed in the meantime, the delayed call does nothing.
            scopeMain.launch {
                delay(2000L)
                showInfoState(false)
            }
            distanceTv.text = distanceKm
            distanceMeasurementUnitTv.text = measurementUnit.getDistanceType(resources)
            waitTimeTv.text =
                (((serverModel.waitTime ?: 0) / 60).toString())
            val fullAmount = serverModel.fareData?.amount ?: 0.0
            // The amount is formatted with StringUtils.twoNumberAfterDot and then passed to
            // StringUtils.roundNumber, and the rounded string is parsed back to a Double for
            // display.
            val roundedAmount = StringUtils.twoNumberAfterDot(fullAmount)
            val roundResult = StringUtils.roundNumber(
                roundedAmount
            )
            val nonNullCurrency = serverModel.fareData?.currency ?: "֏"

            totalFareTv.setAmountWithCurrency(roundResult.toDouble(), nonNullCurrency)
            totalFareTv.visibility = View.VISIBLE
            emptyTotalFareTv.visibility = View.GONE

            // The layouts slide back up only if showButton moved them down, which is judged by the
            // refresh button still being visible.
            if (refreshInfo.visibility == View.VISIBLE) {
                refreshInfo.toggle(R.anim.fade_out)
                counterDetailAmountLayout.createBottomUpAnimation(
                    distance = refreshInfo.height.toFloat(),
                    duration = duration
                )
                orderOptionsRecyclerView.createBottomUpAnimation(
                    distance = refreshInfo.height.toFloat(),
                    duration = duration
                )
                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    deliveryOrderLayout.createBottomUpAnimation(
                        distance = refreshInfo.height.toFloat(),
                        duration = duration
                    )
                }
            }
            // The refresh button ends hidden and disabled after every successful update.
            refreshInfo.visibility = View.GONE
            refreshInfo.isEnabled = false
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tells the view model that this view is going away, before the binding is cleared.
        viewModel.onCancel()
        binding?.apply {
            root.removeView(swipeableButton)
        }
        binding = null
        phoneNumber = null
        // The chat head lives in WindowManager, not in the fragment's views, so it has to be
        // removed here or it would stay on screen after the fragment's view is destroyed.
        if (chatHeadView != null) windowManager?.removeView(chatHeadView)
        chatHeadView = null
        // Cancelled because it repeats without end and targets waitTimerBtn from the destroyed
        // binding.
        animation?.cancel()
        animation = null
        windowManager = null
        super.onDestroyView()
    }
}
