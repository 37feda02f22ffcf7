/*
 * Runs the live counter screen for a delivery whose price comes from the server. initUI reads the
 * order from the view model once, fills the pickup, drop-off and option views, and calls
 * getCalcPrice. getCalcPrice veils the counters and registers callbacks with autoUpdateOrderData.
 * Those callbacks fill the values (initServerData), blank them (resetInfo) or bring back the
 * refresh button (showButton). A call tap fills phoneNumberList and phoneNumber, which the
 * permission launchers reuse to retry the call. The chat head is added to the WindowManager after
 * the view exists, and onDestroyView removes it after telling the view model to cancel.
 */
package am.ggtaxi.main.ggdriver.ui.deliverycounter.server

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.databinding.DeliveryCounterLayoutBinding
import am.ggtaxi.main.ggdriver.databinding.DeliveryCounterSingleInformationBinding
import am.ggtaxi.main.ggdriver.domain.model.counter.ServerPriceModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import am.ggtaxi.main.ggdriver.enums.PhoneNumberType
import am.ggtaxi.main.ggdriver.helper.scopeMain
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.OptionsListAdapter
import am.ggtaxi.main.ggdriver.ui.deliverycounter.server.viewmodel.DeliveryServerCounterViewModel
import am.ggtaxi.main.ggdriver.ui.generalorder.adapter.AddressStopAdapter
import am.ggtaxi.main.ggdriver.utils.Config
import am.ggtaxi.main.ggdriver.utils.OpenMapUtils
import am.ggtaxi.main.ggdriver.utils.StringUtils
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.getDistanceType
import am.ggtaxi.main.ggdriver.utils.extensions.getDriverDistance
import am.ggtaxi.main.ggdriver.utils.extensions.mappingToStopAddressList
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import am.ggtaxi.main.ggdriver.utils.extensions.toggle
import am.ggtaxi.main.ggdriver.views.chathead.ChatHeadView

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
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

/**
 * The running counter screen for a delivery order priced by the server. The fare, distance and
 * waiting time are polled from the server; stops, calls and the chat head work as on the local
 * delivery counter, and the order is completed with the swipe button.
 */
class DeliveryServerCounterFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every later use goes through binding?,
     * so callbacks arriving after the view is gone skip their view updates.
     */
    private var binding: DeliveryCounterLayoutBinding? = null
    /**
     * Koin creates it lazily on first access, scoped to this fragment.
     */
    private val viewModel: DeliveryServerCounterViewModel by viewModel()
    /**
     * Filled on each call tap and passed to the phone call dialog, so the sheet lists the numbers
     * of the last tap.
     */
    private val phoneNumberList = PhoneNumberListModel()
    /**
     * Set from the order's tariff in initUI, or "km" when the tariff has none. Every price update
     * formats the distance and its unit label from this value.
     */
    private var measurementUnit = "km"

    /**
     * Set in showChatHead and cleared in onDestroyView. The same instance that added the chat head
     * is used to remove it.
     */
    private var windowManager: WindowManager? = null
    /**
     * Receives the display size and is passed to ChatHeadView.
     */
    private val szWindow = Point()
    private var chatHeadView: RelativeLayout? = null

    /**
     * The number of the last call tap, kept for callPermissionLauncher and cleared in
     * onDestroyView.
     */
    private var phoneNumber: String? = null

    /**
     * One instance for the fragment's whole life. initUI gives it a list only when the order has
     * two or more drop-offs.
     */
    private val stopAdapter =
        AddressStopAdapter { orderAddressModel: OrderAddressModel, stopName: String ->
            openAddressDetailDialog(orderAddressModel, stopName)
        }

    /**
     * On grant, the call is retried with the last stored number. On denial, a dialog offers the
     * app settings screen.
     */
    private val callPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // If no call has been tapped yet, a grant does nothing.
                phoneNumber?.also { nonNullPhoneNumber ->
                    phoneCall(nonNullPhoneNumber)
                }
            } else {
                openCallPermissionDialog()
            }
        }

    /**
     * Shown after a denial. OK opens this app's details page in system settings so the permission
     * can be granted by hand.
     */
    private fun openCallPermissionDialog() {
        alert {
            setMessage(getString(R.string.call_permission_msg))
            positiveButton(getString(android.R.string.ok)) {
                openSettingsLauncher.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                )
            }
            // Cancel only closes the dialog, and the call is not retried.
            negativeButton(getString(android.R.string.cancel)) { }
        }.show()
    }

    /**
     * The permission is requested again whatever the settings screen returns.
     */
    internal val openSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // If the permission is still denied, callPermissionLauncher shows
            // openCallPermissionDialog again, so the dialog and the request can repeat.
            callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = DeliveryCounterLayoutBinding.inflate(inflater, container, false)
        // Stored before returning so that initUI in onViewCreated finds it.
        binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI needs the inflated view and viewLifecycleOwner, and both exist only from here on.
        initUI()
        // An empty action swallows back presses, so the back button does not leave this screen.
        onBackPressedCustomAction { }
    }

    /**
     * Runs once per view. If the view model has no order, only the completion observer and the
     * chat head are set up, and no price request starts.
     */
    private fun initUI() {
        binding?.apply {
            viewModel.getDeliveryOrder()?.also { deliveryOrder ->
                measurementUnit = deliveryOrder.tariffDetails?.distance?.measurementUnit ?: "km"
                // An order without an id is shown but never requested from the server, here or
                // from the refresh button.
                deliveryOrder.orderId?.also { nonNullOrderId ->
                    getCalcPrice(nonNullOrderId)
                }
                promoIconIv.visibility = if (deliveryOrder.promo?.type != null) View.VISIBLE else View.GONE
                deliveryOrder.paymentMethod?.also {
                    paymentIconIv.visibility = if (it.isOnline == true) View.VISIBLE else View.GONE
                }

                deliveryOrder.addresses?.also { addresses ->
                    if (addresses.isNotEmpty()) {
                        // The first address is the pickup; the remaining ones are the drop-offs.
                        // Two or more drop-offs show the stop list, one shows its details.
                        dropOffAddressTv.text = addresses.first().address
                        // The copy keeps the order's own list intact. For example, [pickup, A, B]
                        // leaves [A, B] and shows the stop list, [pickup, A] shows A's card, and
                        // [pickup] alone shows neither.
                        val dropOffAddresses = addresses.toMutableList()
                        dropOffAddresses.removeFirst()
                        if (dropOffAddresses.size >= 2) {
                            // Converts the drop-offs into stop items. A tap on a stop goes to
                            // openAddressDetailDialog.
                            requireContext().mappingToStopAddressList(dropOffAddresses).also { stopList ->
                                stopAdapter.submitList(stopList)
                                counterStopList.adapter = stopAdapter
                                deliveryCountStopContainer.visibility = View.VISIBLE
                            }
                        } else if (dropOffAddresses.size == 1) {
                            deliveryCounterSingleInfo.root.visibility = View.VISIBLE
                            showDropOffInfo(deliveryCounterSingleInfo, dropOffAddresses.first(), deliveryOrder)
                        }
                    }
                }

                // Options are hidden when there are none.
                showOptionsRecyclerView(deliveryOrder.orderOptions)
                showSecondOrderView.visibility =
                    if (deliveryOrder.extraOrders.isNullOrEmpty()) View.GONE else View.VISIBLE

                // Only the initial value; initServerData overwrites it once price data arrives.
                distanceMeasurementUnitTv.text = measurementUnit.getDistanceType(resources)

                // The button becomes visible only when the view model calls onShowBtn.
                refreshInfo.setOnClickListener {
                    // Disabled to block repeated refreshes. It is enabled again on failure or in
                    // showButton.
                    refreshInfo.isEnabled = false
                    deliveryOrder.orderId?.also { nonNullOrderId ->
                        getCalcPrice(nonNullOrderId)
                    }
                }

                // Called when the slider reaches its end.
                swipeableButton.setOnStateChangeListener {
                    // Completion needs a last known location. Without one, the slider is reset so
                    // the driver can swipe again.
                    if (get<UserInfoNew>().lastKnownLocation != null) {
                        completeOrder(deliveryOrder)
                    } else {
                        swipeableButton.moveButtonBack()
                        swipeableButton.collapseButton()
                    }
                }

                swipeableButton.onSlideClickListener {
                    // A tap on the slider only plays a bounce animation and does not complete the
                    // order.
                    swipeableButton.startBounceAnimation(1500L, 0)
                }
            }

            // Any emission resets the slider, whatever its value.
            viewModel.completeOrderStateInfo.observe(viewLifecycleOwner) {
                swipeableButton.moveButtonBack()
                swipeableButton.collapseButton()
            }
            // Runs on every initUI, whether or not an order was found.
            showHead()
        }
    }

    /**
     * Fills the single drop-off card: address, flat, entrance, floor and note rows are shown only
     * when present. Calling offers the customer's and the drop-off's numbers.
     */
    private fun showDropOffInfo(
        info: DeliveryCounterSingleInformationBinding,
        address: OrderAddressModel,
        deliveryOrder: SimpleOrderModel
    ) {
        info.apply {
            locationAddressNameTv.text = address.address
            homeAddressLv.visibility = if (address.apartment.isNullOrEmpty()) View.GONE else View.VISIBLE
            homeAddressTv.text = address.apartment
            homeEntranceLv.visibility = if (address.entrance.isNullOrEmpty()) View.GONE else View.VISIBLE
            homeEntranceTv.text = address.entrance
            homeFloorLv.visibility = if (address.floor.isNullOrEmpty()) View.GONE else View.VISIBLE
            homeFloorTv.text = address.floor
            additionalInfoLv.visibility = if (address.note.isNullOrEmpty()) View.GONE else View.VISIBLE
            additionalInfoTv.text = address.note

            // The location row is always shown. The navigate button does nothing when the address
            // has no location, and a missing lat or lng becomes 0.0.
            delLocationLv.visibility = View.VISIBLE
            dellNavigateButton.setOnClickListener {
                address.location?.also { nonNullAddressLatLong ->
                    OpenMapUtils.openDefaultMap(
                        nonNullAddressLatLong.lat ?: 0.0,
                        nonNullAddressLatLong.lng ?: 0.0,
                        activity
                    )
                }
            }

            val customerNumber = deliveryOrder.user?.phoneNumber
            val dropOffNumber = address.mobile
            // The drop-off's own mobile wins; otherwise the customer's number is used. For
            // example, an empty mobile with a customer number shows the customer, and if both are
            // empty the phone row is hidden.
            val number = if (!dropOffNumber.isNullOrEmpty()) dropOffNumber else customerNumber
            if (!number.isNullOrEmpty()) {
                delPhoneNumberLv.visibility = View.VISIBLE
                // Only the masked form is displayed; the full number is used to dial.
                delPhoneNumberTv.text = Config.getMaskedPhoneNumber(number)
                dellCallButton.setOnClickListener {
                    // Cleared on every tap so repeated taps do not add the same numbers twice.
                    phoneNumberList.clear()
                    if (!customerNumber.isNullOrEmpty()) {
                        phoneNumberList.add(PhoneNumberModel(getString(R.string.user), customerNumber, PhoneNumberType.CUSTOMER))
                    }
                    if (!dropOffNumber.isNullOrEmpty()) {
                        phoneNumberList.add(PhoneNumberModel(address.address ?: "", dropOffNumber, PhoneNumberType.RECIPIENT))
                    }
                    // Stored so the permission callback can retry this call once CALL_PHONE is
                    // granted.
                    phoneNumber = number
                    phoneCall(number)
                }
            } else {
                delPhoneNumberLv.visibility = View.GONE
            }
        }
    }

    /**
     * lifecycleScope ties the launch to the fragment's lifecycle. Dispatchers.Main queues it
     * rather than running it inline, and it is skipped if the activity is gone by then.
     */
    private fun showHead() {
        lifecycleScope.launch(Dispatchers.Main) {
            activity?.apply {
                showChatHead(this)
            }
        }
    }

    /**
     * Adds a ChatHeadView to the activity's window through the WindowManager, not to the
     * fragment's layout. FLAG_NOT_FOCUSABLE keeps it from taking input focus. The lambda given to
     * handleStart opens intercom through the view model.
     */
    private fun showChatHead(context: Activity) {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // szWindow receives the display size in pixels for ChatHeadView.
        windowManager?.defaultDisplay?.getSize(szWindow)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )
        // With TOP|START gravity, x and y are offsets from the top-left corner.
        params.gravity = Gravity.TOP or Gravity.START
        val width: Int = resources.displayMetrics.widthPixels
        val height: Int = resources.displayMetrics.heightPixels
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Chat head starts near the right edge, lower part of the screen
        params.x = if (isLandscape) width - width / 5 else width - width / 4
        // On a 1080x2400 portrait screen, x = 1080 - 270 = 810 and y = 2400 - 800 = 1600. On a
        // 2400x1080 landscape screen, x = 2400 - 480 = 1920 and y = 540.
        params.y = if (isLandscape) height / 2 else height - height / 3

        // Stays null when there is no WindowManager, and addView below is then skipped.
        chatHeadView = windowManager?.let { ChatHeadView(context, szWindow, it).handleStart({
            viewModel.openIntercom()
        }) }

        // WindowManager throws if a view that is already attached is added again.
        if (chatHeadView?.windowToken != null) windowManager?.removeView(chatHeadView)
        windowManager?.addView(chatHeadView, params)
    }

    /**
     * The stop and its display name are passed to the detail dialog as navigation arguments.
     */
    private fun openAddressDetailDialog(orderAddressModel: OrderAddressModel, stopName: String) {
        safeNavigateFromNavController(
            DeliveryServerCounterFragmentDirections.actionDeliveryServerCounterFragmentToStopAddressInfoDialog(
                orderAddressModel,
                stopName
            )
        )
    }

    /**
     * Called from initUI and from the refresh button; each call hands a fresh set of callbacks to
     * autoUpdateOrderData. onSuccess fills the values, and onError re-enables refresh and shows
     * the message. onReset blanks the counters, and onShowBtn brings the refresh button back.
     */
    private fun getCalcPrice(orderId: Int) {
        // The shimmer covers the values until data arrives; initServerData lifts it 2 seconds
        // later.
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
     * Fades the refresh button in and enables it so the driver can ask for prices again.
     */
    private fun showButton() {
        binding?.apply {
            refreshInfo.toggle(R.anim.fade_in)
            refreshInfo.visibility = View.VISIBLE
            refreshInfo.isEnabled = true
        }
    }

    /**
     * Replaces stale values with placeholders: dashes for distance and wait time, and the
     * empty-fare view in place of the fare.
     */
    private fun resetInfo() {
        binding?.apply {
            distanceDelTv.text = "-"
            totalFareTv.visibility = View.GONE
            emptyTotalFareTv.visibility = View.VISIBLE
            waitTimeTv.text = "-"
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the containers' space, so the layout does not jump when the
     * shimmer is lifted.
     */
    private fun showInfoState(visibleState: Boolean) {
        binding?.apply {
            if (visibleState) {
                // veil covers each counter with its shimmer, and unVeil below uncovers it.
                kmShimmerLayout.veil()
                amountShimmerLayout.veil()
                minShimmerLayout.veil()
            } else {
                kmShimmerLayout.unVeil()
                amountShimmerLayout.unVeil()
                minShimmerLayout.unVeil()
            }

            minCounterContainer.visibility = if (visibleState) View.INVISIBLE else View.VISIBLE
            kmCounterContainer.visibility = if (visibleState) View.INVISIBLE else View.VISIBLE
            amountDetailContainer.visibility = if (visibleState) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * On success, the invoice screen opens with the view model's result. On error, the slider is
     * reset so the driver can swipe again, and the message is shown.
     */
    private fun completeOrder(simpleOrderModel: SimpleOrderModel) {
        viewModel.completeOrder(
            simpleOrderModel,
            onSuccess = {
                safeNavigateFromNavController(
                    DeliveryServerCounterFragmentDirections.actionDeliveryServerCounterFragmentToOrderInvoiceFragment(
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
        // callToCustomer reports its outcome through this callback as a string.
        Config.callToCustomer(phoneNumber, requireActivity()) {
            // An empty result requests CALL_PHONE; any other result opens the call sheet listing
            // phoneNumberList.
            if (it.isEmpty()) callPermissionLauncher.launch(Manifest.permission.CALL_PHONE) else {
                openCallBottomSheet()
            }
        }
    }

    private fun openCallBottomSheet() {
        safeNavigateFromNavController(
            DeliveryServerCounterFragmentDirections.actionDeliveryServerCounterFragmentToPhoneCallDialog(
                phoneNumberList
            )
        )
    }

    private fun showOptionsRecyclerView(orderOptions: List<OrderOptionModel>?) {
        // Without an attached activity or options, the options list stays hidden.
        if (activity != null && !orderOptions.isNullOrEmpty()) {
            binding?.apply {
                orderOptionsRecyclerView.visibility = View.VISIBLE
                // A new adapter is made on each call.
                OptionsListAdapter().apply {
                    submitList(orderOptions)
                    orderOptionsRecyclerView.adapter = this
                }
            }
        } else binding?.orderOptionsRecyclerView?.visibility = View.GONE
    }

    /**
     * Handles each successful update from autoUpdateOrderData. The values below are written at
     * once while still veiled, and only the reveal waits.
     */
    private fun initServerData(serverModel: ServerPriceModel) {
        // A missing distance counts as 0.0 and is formatted for the order's unit.
        val distance = measurementUnit.getDriverDistance(serverModel.distanceData?.distance ?: 0.0)
        binding?.apply {
            scopeMain.launch {
                // The shimmer stays for 2 seconds after data arrives before the values are
                // revealed.
                delay(2000L)
                showInfoState(false)
            }
            distanceDelTv.text = distance
            distanceMeasurementUnitTv.text = measurementUnit.getDistanceType(resources)
            // Integer division drops the remainder, so a waitTime of 150 shows 150 / 60 = 2.
            waitTimeTv.text = ((serverModel.waitTime ?: 0) / 60).toString()
            // A missing fare shows as 0 instead of the empty-fare text.
            val roundResult = StringUtils.roundNumber(
                StringUtils.twoNumberAfterDot(serverModel.fareData?.amount ?: 0.0)
            )
            // Falls back to a fixed currency sign when the server sends none.
            totalFareTv.setAmountWithCurrency(roundResult.toDouble(), serverModel.fareData?.currency ?: "֏")
            totalFareTv.visibility = View.VISIBLE
            emptyTotalFareTv.visibility = View.GONE

            // The fade-out plays only if the button is showing. Either way, the button ends hidden
            // and disabled until showButton runs again.
            if (refreshInfo.visibility == View.VISIBLE) {
                refreshInfo.toggle(R.anim.fade_out)
            }
            refreshInfo.visibility = View.GONE
            refreshInfo.isEnabled = false
        }
    }

    /**
     * The view model is told to cancel before the binding is cleared. Callbacks that still arrive
     * find binding null and skip their view updates.
     */
    override fun onDestroyView() {
        viewModel.onCancel()
        binding?.apply {
            // The swipe button is taken out of the root before binding is cleared.
            root.removeView(swipeableButton)
        }
        // Dropped so the fragment, which can outlive its view, does not hold the destroyed views.
        binding = null
        phoneNumber = null
        // The chat head lives in its own window, not in the fragment's view tree, so it must be
        // removed here.
        if (chatHeadView != null) windowManager?.removeView(chatHeadView)
        chatHeadView = null
        // A new WindowManager is fetched in showChatHead the next time a view is created.
        windowManager = null
        super.onDestroyView()
    }
}
