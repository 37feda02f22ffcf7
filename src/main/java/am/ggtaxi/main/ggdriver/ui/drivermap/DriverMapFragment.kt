/*
 * The fragment observes the view model's order state, and every update goes through setOrderState,
 * which stores it in orderStateInfo, resets the slider when the state changed, sets the slider
 * label and redraws the order card through showOrderInfo. A completed swipe reads the stored state
 * to pick the next step. The waiting step feeds its result back into setOrderState. The processing
 * step leaves for a counter screen. Calls go from callCustomer, which fills the shared
 * phoneNumberList and phoneNumber, to phoneCall; a missing CALL_PHONE permission loops through
 * callPermissionLauncher and openSettingsLauncher back to phoneCall with the stored number.
 * onDestroyView clears binding, phoneNumber and orderStateInfo, so later callbacks skip every step
 * that goes through binding?.
 */
package am.ggtaxi.main.ggdriver.ui.drivermap

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.databinding.DriverMapFragmentLayoutBinding
import am.ggtaxi.main.ggdriver.databinding.OrderInfoLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.enums.PhoneNumberType
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.OptionsListAdapter
import am.ggtaxi.main.ggdriver.ui.drivermap.viewmodel.SimpleOrderViewModel
import am.ggtaxi.main.ggdriver.ui.generalorder.adapter.AddressStopAdapter
import am.ggtaxi.main.ggdriver.utils.Config
import am.ggtaxi.main.ggdriver.utils.OpenMapUtils
import am.ggtaxi.main.ggdriver.utils.StringUtils
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.mappingToStopAddressList
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.startNavigationWithLocation
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Log tags, visible only inside this file.
 */
private const val FRAGMENT_LOG = "DRIVER_MAP_FRAGMENT"

private const val BACKGROUND_SERVICE_LOG = "BACKGROUND_SERVICE"

/**
 * The screen of an accepted order, before the ride starts. It shows the order (pickup, stops,
 * destination, car type, options, and the pickup details of a delivery). The swipe button reports
 * the arrival (ACCEPTED → WAITING) and then starts the ride (WAITING → PROCESSING), which opens
 * the counter that fits the order; the order can also be cancelled, the customer called, and the
 * navigation app opened.
 */
class DriverMapFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; every use goes through binding?, so
     * callbacks that arrive without a view skip their UI work.
     */
    private var binding: DriverMapFragmentLayoutBinding? = null
    private val viewModel: SimpleOrderViewModel by viewModel()
    /**
     * One instance shared by callCustomer, which clears and refills it, and phoneCall, which hands
     * it to the call sheet.
     */
    private val phoneNumberList = PhoneNumberListModel()
    /**
     * The number last passed to a call, kept so a granted permission can retry it.
     */
    private var phoneNumber: String? = null

    /**
     * The last order state shown; the swipe button acts on it.
     */
    private var orderStateInfo: OrderStateInfoModel? = null

    /**
     * Created once with the fragment and reused by every showOrderInfo; a tapped stop opens the
     * stop details sheet with that address and its display name.
     */
    private val stopAdapter = AddressStopAdapter { orderAddressModel, stopName ->
        openAddressDetailDialog(orderAddressModel, stopName)
    }

    /**
     * Registered as a field initializer, which meets the rule that result launchers are registered
     * before the fragment is created.
     */
    private val callPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // If phoneNumber was cleared in onDestroyView, a granted result places no call.
                phoneNumber?.let {
                    phoneCall(it)
                }
            } else {
                // A denial opens the settings dialog, and returning from settings asks again, so
                // the loop runs until the permission is granted or the driver cancels.
                openCallPermissionDialog()
            }
        }

    /**
     * The permission is requested again whatever the settings screen returns.
     */
    internal val openSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
    }

    /**
     * OK opens this app's details page in system settings; Cancel only closes the dialog.
     */
    private fun openCallPermissionDialog() {
        alert {
            setMessage(getString(R.string.call_permission_msg))
            positiveButton(getString(R.string.ok)) {
                // The "package" scheme URI with this app's package name points the settings screen
                // at this app.
                openSettingsLauncher.launch(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                )
            }
            negativeButton(getString(R.string.cancel))
        }.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The local val lets the root be returned without unwrapping the nullable field.
        val binding = DriverMapFragmentLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()

        // Tied to viewLifecycleOwner, so observation stops with the view; null values are ignored
        // rather than clearing the screen.
        viewModel.orderStateInfo.observe(viewLifecycleOwner) { info ->
            info?.let { setOrderState(it) }
        }

        // The customer's "on my way" may have arrived while no order screen was showing.
        if (viewModel.isOnMyWay) {
            toast(getString(R.string.customer_omw))
            // Cleared right after the toast so the notice is shown once.
            viewModel.disableOnMyWay()
        }

        // Back presses are swallowed, so the order cannot be left with the back button.
        onBackPressedCustomAction { }
    }

    private fun initClickListeners() {
        binding?.apply {
            cancelOrderBtn.setOnClickListener {
                // On success the server's cancel state takes the app home and asks for a reason.
                viewModel.cancelOrder {
                    Log.d(FRAGMENT_LOG, "cancelOrder: $it")
                    toast(it)
                }
            }

            // Until the first state update arrives, orderStateInfo is null and any swipe just
            // snaps back. Example: stored state ACCEPTED with orderId 42 calls
            // switchToWaitingState(42); a null orderId or any other state resets the slider so the
            // driver can swipe again.
            swipeableButton.setOnStateChangeListener {
                val orderId = orderStateInfo?.baseOrderData?.orderData?.orderId
                when (orderStateInfo?.orderState) {
                    PartnerOrderState.ACCEPTED -> orderId?.let { switchToWaitingState(it) } ?: resetSwipeButton()
                    PartnerOrderState.WAITING -> orderId?.let { switchToProcessingState(it) } ?: resetSwipeButton()
                    else -> resetSwipeButton()
                }
            }
            // A plain tap changes no state; it only plays the bounce animation.
            swipeableButton.onSlideClickListener {
                swipeableButton.startBounceAnimation(1500, 0)
            }
        }
    }

    /**
     * On success the new state goes straight to setOrderState, which resets the slider and
     * relabels it for the processing step; on failure the slider goes back and the error text is
     * toasted.
     */
    private fun switchToWaitingState(orderId: Int) {
        viewModel.switchToWaitingState(orderId, {
            setOrderState(it)
        }, {
            resetSwipeButton()
            toast(it)
        })
    }

    /**
     * Unlike the waiting step, success does not call setOrderState, because the screen is replaced
     * by a counter.
     */
    private fun switchToProcessingState(orderId: Int) {
        viewModel.switchToProcessingState(orderId, {
            // The customer is aboard, so a pending "on my way" no longer applies.
            viewModel.disableOnMyWay()
            openCounterPage(it)
        }, {
            resetSwipeButton()
            toast(it)
        })
    }

    /**
     * Delivery orders (type 2) open a delivery counter, all others a simple one; the tariff's
     * counter process picks the server or the local variant.
     */
    private fun openCounterPage(info: OrderStateInfoModel) {
        val counterProcess = info.baseOrderData?.orderData?.tariffDetails?.counter?.process
        // Example: orderType 2 with process "server" opens the delivery server counter; orderType
        // 1 with a null process opens the local counter. Any process other than exactly "server",
        // null included, selects the local variant.
        val directions = if (info.orderType == 2) {
            if (counterProcess == "server")
                DriverMapFragmentDirections.actionDriverMapFragmentToDeliveryServerCounterFragment()
            else
                DriverMapFragmentDirections.actionDriverMapFragmentToDeliveryLocalCounterFragment()
        } else {
            if (counterProcess == "server")
                DriverMapFragmentDirections.actionDriverMapFragmentToServerCounterFragment()
            else
                DriverMapFragmentDirections.actionDriverMapFragmentToLocalCounterFragment()
        }
        safeNavigateFromNavController(directions)
    }

    private fun setOrderState(info: OrderStateInfoModel) {
        // An update without order data is dropped whole; orderStateInfo is not replaced, so the
        // swipe keeps acting on the previous state.
        val order = info.baseOrderData?.orderData ?: return
        // After a state change the slider is brought back, so the next step can be swiped.
        val stateChanged = orderStateInfo != null && orderStateInfo?.orderState != info.orderState
        orderStateInfo = info
        binding?.apply {
            if (stateChanged) resetSwipeButton()
            // Other states keep whatever label the slider already has.
            when (info.orderState) {
                PartnerOrderState.ACCEPTED -> swipeableButton.setText(getString(R.string.waiting))
                PartnerOrderState.WAITING -> swipeableButton.setText(getString(R.string.processing))
                else -> {}
            }
            showOrderInfo(orderInfoLayout, order, info.orderType)
        }
    }

    private fun showOrderInfo(orderInfo: OrderInfoLayoutBinding, order: SimpleOrderModel, orderType: Int?) {
        orderInfo.apply {
            val addresses = order.addresses
            // The pickup is the first entry of addresses, or order.address when the list is null
            // or empty.
            orderStartDest.text = if (addresses.isNullOrEmpty()) order.address else addresses.first().address
            // Example: addresses [A] give start A and end from order.destination; [A, B] give
            // start A and end B; an end of null hides the destination row below.
            val endAddress = if (addresses != null && addresses.size > 1) addresses.last().address else order.destination?.address
            orderLocationLv.visibility = if (endAddress == null) View.GONE else View.VISIBLE
            orderEndDest.text = endAddress

            // Intermediate stops, without the first and the last address; tapping one opens its
            // details.
            if (addresses != null && addresses.size > 2) {
                orderStopContainer.visibility = View.VISIBLE
                stopAdapter.submitList(requireContext().mappingToStopAddressList(addresses.subList(1, addresses.size - 1)))
                orderStopList.adapter = stopAdapter
            } else orderStopContainer.visibility = View.GONE

            // Hidden first, so the row shows only when the car type is known to UserConfig and
            // marked as displayed.
            carTypeContainer.visibility = View.GONE
            order.carType?.id?.let { carId ->
                UserConfig.getInstance().getCarTypeById(carId)?.let { carTypeModel ->
                    if (carTypeModel.isDisplayed) {
                        carTypeContainer.visibility = View.VISIBLE
                        orderCarTypeTv.text = carTypeModel.displayName
                    }
                }
            }
            // These bindings are nullable, so the views exist in only some variants of the layout
            // and the calls are skipped where they are absent.
            promoLayout?.visibility = if (order.promo?.type != null) View.VISIBLE else View.GONE
            onlinePaymentLayout?.visibility = if (order.paymentMethod?.isOnline == true) View.VISIBLE else View.GONE

            if (!order.orderOptions.isNullOrEmpty()) {
                orderOptionsContainer.visibility = View.VISIBLE
                orderOptionsRecyclerView.adapter = OptionsListAdapter().also { it.submitList(order.orderOptions) }
            } else orderOptionsContainer.visibility = View.GONE

            callButton?.visibility = if (order.user?.phoneNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The listener is set on every redraw, so it always captures the latest order and
            // type.
            callButton?.setOnClickListener { callCustomer(order, orderType) }
            navigateButton?.setOnClickListener {
                requireActivity().startNavigationWithLocation(order)
            }

            // A delivery shows its price and the pickup's details.
            val pickup = addresses?.firstOrNull()
            if (orderType == 2 && pickup != null) {
                cardView5?.visibility = View.VISIBLE
                // The total with promo is formatted by twoNumberAfterDot and then roundNumber;
                // without a tariff currency a fixed fallback symbol follows the price.
                val price = StringUtils.roundNumber(StringUtils.twoNumberAfterDot(order.getTotalCashWithPromo(0.0, orderType)))
                deliveryPriceTv?.text = "$price ${order.tariffDetails?.currency ?: "\u058f"}"

                deliveryOrderLayout.visibility = View.VISIBLE
                locationAddressNameTv.text = pickup.address
                // Each detail row is visible only when its value is present; the text is assigned
                // either way.
                homeAddressLv.visibility = if (pickup.apartment.isNullOrEmpty()) View.GONE else View.VISIBLE
                homeAddressTv.text = pickup.apartment
                homeEntranceLv.visibility = if (pickup.entrance.isNullOrEmpty()) View.GONE else View.VISIBLE
                homeEntranceTv.text = pickup.entrance
                homeFloorLv.visibility = if (pickup.floor.isNullOrEmpty()) View.GONE else View.VISIBLE
                homeFloorTv.text = pickup.floor
                additionalInfoLv.visibility = if (pickup.note.isNullOrEmpty()) View.GONE else View.VISIBLE
                additionalInfoTv.text = pickup.note
                val pickupNumber = pickup.mobile
                if (!pickupNumber.isNullOrEmpty()) {
                    delPhoneNumberLv.visibility = View.VISIBLE
                    delPhoneNumberTv.text = Config.getMaskedPhoneNumber(pickupNumber)
                } else delPhoneNumberLv.visibility = View.GONE
                // Same path as the main call button; for a delivery callCustomer also adds the
                // pickup's number to the call sheet.
                dellCallButton.setOnClickListener { callCustomer(order, orderType) }
                dellNavigateButton.setOnClickListener {
                    requireActivity().startNavigationWithLocation(order)
                }
                dellOpenMapBtn.setOnClickListener {
                    OpenMapUtils.openDefaultMap(0.0, 0.0, requireActivity())
                }
            } else {
                // Non-delivery orders, and deliveries without a first address, hide both delivery
                // blocks, so a redraw never leaves stale delivery details on screen.
                cardView5?.visibility = View.GONE
                deliveryOrderLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The call sheet lists the customer and, for a delivery, the pickup's number.
     */
    private fun callCustomer(order: SimpleOrderModel, orderType: Int?) {
        // The list is rebuilt on every tap so repeated taps do not stack duplicate entries.
        phoneNumberList.clear()
        val customerNumber = order.user?.phoneNumber
        if (!customerNumber.isNullOrEmpty()) {
            phoneNumberList.add(PhoneNumberModel(getString(R.string.user), customerNumber, PhoneNumberType.CUSTOMER))
        }
        // For a delivery, the pickup's number is added after the customer's and labelled with the
        // pickup address, or an empty label when that is null.
        if (orderType == 2) {
            order.addresses?.firstOrNull()?.let { pickup ->
                val pickupNumber = pickup.mobile
                if (!pickupNumber.isNullOrEmpty()) {
                    phoneNumberList.add(PhoneNumberModel(pickup.address ?: "", pickupNumber, PhoneNumberType.SENDER))
                }
            }
        }
        // The first entry is dialled and the whole list goes to the call sheet. Example: a
        // customer number plus a pickup number dials the customer; only a pickup number dials the
        // pickup; neither returns without calling.
        val number = phoneNumberList.firstOrNull()?.phoneNumber ?: return
        // Stored so callPermissionLauncher can retry the same call once CALL_PHONE is granted.
        phoneNumber = number
        phoneCall(number)
    }

    /**
     * From the permission launcher this runs with the list built by the last callCustomer, since
     * phoneNumberList is not rebuilt here.
     */
    private fun phoneCall(phoneNumber: String) {
        Config.callToCustomer(phoneNumber, requireActivity()) {
            // An empty result means CALL_PHONE is not granted; anything else opens the call sheet.
            if (it.isEmpty()) {
                callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
            } else {
                safeNavigateFromNavController(
                    DriverMapFragmentDirections.actionDriverMapFragmentToPhoneCallDialog(phoneNumberList)
                )
            }
        }
    }

    /**
     * The address and stop name travel as navigation arguments to the stop details sheet.
     */
    private fun openAddressDetailDialog(orderAddressModel: OrderAddressModel, stopName: String) {
        safeNavigateFromNavController(
            DriverMapFragmentDirections.actionDriverMapFragmentToStopAddressInfoDialog(orderAddressModel, stopName)
        )
    }

    /**
     * Returns the slider to its start so the step can be swiped again; nothing happens once the
     * view is gone.
     */
    private fun resetSwipeButton() {
        binding?.apply {
            swipeableButton.moveButtonBack()
            swipeableButton.collapseButton()
        }
    }

    /**
     * orderStateInfo is cleared as well, so the first update on a recreated view counts as no
     * state change and does not reset the slider.
     */
    override fun onDestroyView() {
        Log.d(FRAGMENT_LOG, "onDestroyView")
        binding = null
        phoneNumber = null
        orderStateInfo = null
        super.onDestroyView()
    }
}
