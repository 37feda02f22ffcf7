/*
 * Runs the on-trip counter screen for a simple local order. It lays out the destination or stop
 * list, phone and comment from the view model's order data, then updates fare, distance and
 * waiting time each time the price live data emits. Driver actions start here: the wait button
 * toggles timers on the shared OrderPriceRepository instance, the call button goes through a
 * permission request that can loop through app settings, and the swipe button completes the order
 * and opens the invoice. A floating chat head is added to the activity window when the view is
 * built and is removed in onDestroyView, together with the binding, animator and window
 * references.
 */
package am.ggtaxi.main.ggdriver.ui.simplecounter.local

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.databinding.CounterLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import am.ggtaxi.main.ggdriver.enums.PhoneNumberType
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.OptionsListAdapter
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository
import am.ggtaxi.main.ggdriver.ui.generalorder.adapter.AddressStopAdapter
import am.ggtaxi.main.ggdriver.ui.simplecounter.local.viewmodel.LocalCounterViewModel
import am.ggtaxi.main.ggdriver.utils.Config
import am.ggtaxi.main.ggdriver.utils.OpenMapUtils
import am.ggtaxi.main.ggdriver.utils.StringUtils
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.setColor
import am.ggtaxi.main.ggdriver.utils.extensions.mappingToStopAddressList
import am.ggtaxi.main.ggdriver.utils.extensions.getDriverDistance
import am.ggtaxi.main.ggdriver.utils.extensions.toast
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
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocalCounterFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check and
     * does nothing once the view is gone.
     */
    private var binding: CounterLayoutBinding? = null
    private var animation: ObjectAnimator? = null
    private var windowManager: WindowManager? = null
    private var chatHeadView: RelativeLayout? = null
    /**
     * Holds the number of the last call attempt, so the permission callback can retry that call
     * after the user grants the permission.
     */
    private var phoneNumber: String? = null
    private val viewModel: LocalCounterViewModel by viewModel()

    private var phoneNumberList: PhoneNumberListModel = PhoneNumberListModel()
    /**
     * Opening a stop from the list logs the event and navigates to the stop detail dialog with the
     * chosen address and its display name.
     */
    private val stopAdapter = AddressStopAdapter { orderAddressModel, stopName ->
        FirebaseAnalyticsLogs.sendLog("partner_simple_order_open_stop")
        openAddressDetailDialog(orderAddressModel, stopName)
    }

    /**
     * Together with scaleY, pulses the wait button up to 1.2 times its size; the animator reverses
     * it back each cycle.
     */
    private val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f)
    private val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f)
    /**
     * Filled with the display size in showChatHead and handed to ChatHeadView.
     */
    private val szWindow = Point()

    /**
     * Registered as a field initializer, because activity result launchers must be registered
     * before the fragment is created. On grant it retries the stored number; on denial it explains
     * the need and offers the app settings screen.
     */
    private val callPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                phoneNumber?.let {
                    phoneCall(it)
                }
            } else {
                openCallPermissionDialog()
            }
        }


    /**
     * Coming back from the settings screen asks for the call permission again, whatever the user
     * did there, so the grant result goes back through callPermissionLauncher.
     */
    internal val openSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
    }

    private fun openCallPermissionDialog() {
        alert {
            setMessage(getString(R.string.call_permission_msg))
            positiveButton(getString(R.string.ok)) {
                // Opens the app settings so the call permission can be granted there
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
        val binding = CounterLayoutBinding.inflate(inflater, container, false)
        // Runs on every view creation, before onViewCreated attaches the price observers that read
        // the repository's values.
        OrderPriceRepository.instance.calculatePassedDistanceForFirstTime()
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()

        binding?.let {
            // The promo icon shows only when the order carries a promo type; the payment icon
            // below is changed only when a payment method exists, so without one it keeps its
            // layout default.
            it.promoIconIv.visibility = if (viewModel.getOrder()?.promo?.type != null) View.VISIBLE else View.GONE

            viewModel.getOrder()?.paymentMethod?.let { payment ->
                it.paymentIconIv.visibility = if (payment.isOnline == true) View.VISIBLE else View.GONE
            }

            // Built after initUI has set the wait button listener; that listener reads the field
            // through animation? at click time, so it uses this animator.
            animation = ObjectAnimator.ofPropertyValuesHolder(it.waitTimerBtn, scaleX, scaleY).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                duration = 600
            }
        }

        initCounterObservers()
        // Passes an empty action to the custom back handler.
        onBackPressedCustomAction { }
    }

    private fun initUI() = binding?.run {
        viewModel.getSimpleOrderData()?.let { simpleOrder ->

            simpleOrder.addresses?.let { addresses ->
                if (addresses.isNotEmpty()) {
                    // The first address is dropped and the rest count as destinations. For
                    // example, 3 addresses leave 2, which shows the stop list; 2 leave 1, which
                    // shows the single destination panel; 1 leaves none, which shows only the open
                    // map button.
                    val addressesList = addresses.toMutableList()
                    addressesList.removeFirst()

                    if (addressesList.size >= 2) {
                        countStopContainer.visibility = View.VISIBLE
                        stopAdapter.submitList(mappingToStopAddressList(requireContext(), addressesList))
                        counterStopList.adapter = stopAdapter

                    } else {
                        counterSingleInfo.root.visibility = View.VISIBLE
                        if (addressesList.size == 1) {
                            addressesList.first().let { address ->
                                counterSingleInfo.delLocationLv.visibility = View.VISIBLE
                                counterSingleInfo.dellNavigateButton.visibility = View.VISIBLE
                                counterSingleInfo.dellNavigateButton.setOnClickListener {
                                    FirebaseAnalyticsLogs.sendLog("partner_simple_order_navigation")
                                    // A missing latitude or longitude is sent as 0.0; with no
                                    // location at all, the click only logs the event.
                                    address.location?.apply {
                                        OpenMapUtils.openDefaultMap(
                                            this.lat ?: 0.0,
                                            this.lng ?: 0.0, activity
                                        )
                                    }
                                }
                                counterSingleInfo.delAddressNameTv.text = address.address
                            }

                        } else {
                            counterSingleInfo.dellOpenMapBtn.visibility = View.VISIBLE
                            counterSingleInfo.dellNavigateButton.visibility = View.GONE
                            counterSingleInfo.delLocationLv.visibility = View.GONE
                        }

                        // Both checks must pass, so a null or empty user number hides the phone
                        // row.
                        if (simpleOrder.user?.phoneNumber != null && simpleOrder.user?.phoneNumber?.isNotEmpty() == true) {
                            counterSingleInfo.delPhoneNumberLv.visibility = View.VISIBLE
                            simpleOrder.user?.phoneNumber?.let { number ->
                                counterSingleInfo.delPhoneNumberTv.text = Config.getMaskedPhoneNumber(number)
                                counterSingleInfo.dellCallButton.setOnClickListener {
                                    FirebaseAnalyticsLogs.sendLog("partner_simple_order_phone_call")
                                    // The list is rebuilt on each tap, so repeated taps do not add
                                    // the same entry twice; it holds only the first address's
                                    // mobile, when that is non-empty, tagged as the customer.
                                    phoneNumberList.clear()
                                    simpleOrder.addresses?.first()?.let { address ->
                                        if (address.mobile != null && address.mobile?.isNotEmpty() == true) {
                                            setUserPhoneNumber(address.mobile)
                                        }
                                    }

                                    // Stored before dialing so that, if the permission is missing,
                                    // the grant callback can dial this same number.
                                    phoneNumber = number
                                    phoneCall(number)
                                }
                            }
                        } else counterSingleInfo.delPhoneNumberLv.visibility = View.GONE

                        if (simpleOrder.comment != null && simpleOrder.comment?.isNotEmpty() == true) {
                            counterSingleInfo.additionalInfoLv.visibility = View.VISIBLE
                            counterSingleInfo.additionalInfoTv.text = simpleOrder.comment
                        } else counterSingleInfo.additionalInfoLv.visibility = View.GONE
                    }
                }
            }

            showOptionsRecyclerView(simpleOrder.orderOptions)
            // The second order indicator shows only when the extra orders list exists and has at
            // least one entry.
            showSecondOrderView.visibility = if (simpleOrder.extraOrders != null && simpleOrder.extraOrders!!.size > 0) View.VISIBLE else View.GONE

            // Only the exact value imperial switches the label to miles; any other value, or null,
            // shows kilometres.
            if (simpleOrder.tariffDetails?.distance?.measurementUnit == "imperial") {
                distanceMeasurementUnitTv.text = resources.getString(R.string.mile)
            } else {
                distanceMeasurementUnitTv.text = resources.getString(R.string.km)
            }

            swipeableButton.setOnStateChangeListener {
                FirebaseAnalyticsLogs.sendLog("partner_simple_order_complete")
                // Completion needs a known driver location; without one the swipe button is reset
                // to its start state and the order is left open.
                get<UserInfoNew>().lastKnownLocation ?: run {
                    swipeableButton.moveButtonBack()
                    swipeableButton.collapseButton()
                    return@setOnStateChangeListener
                }
                completeOrder(simpleOrder)
            }
            swipeableButton.onSlideClickListener {
                swipeableButton.startBounceAnimation(1500, 0)
            }
        }

        // Every emission on this live data resets the swipe button, whatever value it carries.
        viewModel.completeOrderStateInfo.observe(viewLifecycleOwner) {
            swipeableButton.moveButtonBack()
            swipeableButton.collapseButton()
        }

        waitTimerBtn.setOnClickListener {
            FirebaseAnalyticsLogs.sendLog(
                "partner_simple_order_wait",
                "simple_order_state" to OrderPriceRepository.instance.isWaiting.get()
            )
            // When waiting is on, the tap turns it off: the tint goes back to the primary colour,
            // the pulse stops and the parallel timer restarts. When waiting is off, the opposite
            // happens and the button turns red and pulses.
            if (OrderPriceRepository.instance.isWaiting.get()) {
                waitTimerBtn.imageTintList = ColorStateList.valueOf(this@LocalCounterFragment.setColor(R.color.primary_dark_color))
                animation?.cancel()
                OrderPriceRepository.instance.startParallelTimer()
                OrderPriceRepository.instance.waitingTimerOff()
            } else {
                waitTimerBtn.imageTintList = ColorStateList.valueOf(this@LocalCounterFragment.setColor(R.color.dark_red_color))
                animation?.start()
                OrderPriceRepository.instance.stopParallelTimer()
                OrderPriceRepository.instance.waitingTimerOn(true)
            }
        }

        showHead()

        counterSingleInfo.dellOpenMapBtn.setOnClickListener {
            FirebaseAnalyticsLogs.sendLog("partner_simple_order_open_map")
            OpenMapUtils.openDefaultMap(0.0, 0.0, requireActivity())
        }
    }

    /**
     * Adds one customer entry to the list that openCallBottomSheet passes to the phone call
     * dialog.
     */
    private fun setUserPhoneNumber(number: String) {
        phoneNumberList.add(
            PhoneNumberModel(
                typeName = getString(R.string.user),
                phoneNumber = number,
                numberType = PhoneNumberType.CUSTOMER
            )
        )
    }

    private fun showHead() {
        // The chat head is added from a coroutine tied to the fragment lifecycle; if the fragment
        // has no activity by then, nothing is shown.
        lifecycleScope.launch(Dispatchers.Main) {
            activity?.apply { showChatHead(this) }
        }
    }

    private fun showChatHead(activity: Activity) {
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Fills szWindow with the display size before it is passed to ChatHeadView.
        windowManager?.defaultDisplay?.getSize(szWindow)

        // An application-level window that never takes focus, may extend past the screen edges and
        // is told about touches outside it, so the screen below stays usable.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        )

        params.gravity = Gravity.TOP or Gravity.START
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        val orientation: Int = resources.configuration.orientation
        // Starting position from the top-left corner. In portrait on a 1080 by 1920 screen, x is
        // 1080 - 270 = 810 and y is 1920 - 640 = 1280. In landscape on a 1920 by 1080 screen, x is
        // 1920 - 384 = 1536 and y is 1080 / 2 = 540.
        val xPos = if (orientation != Configuration.ORIENTATION_LANDSCAPE) screenWidth - screenWidth / 4 else
            screenWidth - screenWidth / 5

        val yPos = if (orientation != Configuration.ORIENTATION_LANDSCAPE) screenHeight - screenHeight / 3 else
            screenHeight / 2

        params.x = xPos
        params.y = yPos

        windowManager?.let {
            // Tapping the chat head asks the view model to open Intercom.
            chatHeadView = ChatHeadView(activity, szWindow, it).handleStart({
                viewModel.openIntercom()
            })


            // A view that is already attached to a window is removed first, because WindowManager
            // refuses to add an attached view again.
            if (chatHeadView?.windowToken != null) windowManager?.removeView(chatHeadView)
            windowManager?.addView(chatHeadView, params)
        }
    }

    private fun openAddressDetailDialog(orderAddressModel: OrderAddressModel, stopName: String) {
        safeNavigateFromNavController(
            LocalCounterFragmentDirections.actionLocalCounterFragmentToStopAddressInfoDialog(orderAddressModel, stopName)
        )
    }

    private fun completeOrder(simpleOrderModel: SimpleOrderModel) {
        // On success it navigates to the invoice with the result. On failure it resets the swipe
        // button, if the view still exists, and shows the message as a toast.
        viewModel.completeOrder({
            safeNavigateFromNavController(
                LocalCounterFragmentDirections.actionLocalCounterFragmentToOrderInvoiceFragment(it)
            )
        }, {
            binding?.apply {
                swipeableButton.moveButtonBack()
                swipeableButton.collapseButton()
            }
            toast(it)
        }, simpleOrderModel)
    }

    /**
     * If the callback from Config.callToCustomer gets an empty value, the call permission is
     * requested; otherwise the phone call bottom sheet opens with the current phoneNumberList.
     */
    private fun phoneCall(phoneNumber: String) {
        Config.callToCustomer(
            phoneNumber,
            requireActivity(),
            {
                if (it!!.isEmpty()) {
                    callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
                } else {
                    openCallBottomSheet()
                }
            }
        )
    }

    private fun openCallBottomSheet() {
        safeNavigateFromNavController(
            LocalCounterFragmentDirections.actionLocalCounterFragmentToPhoneCallDialog(phoneNumberList)
        )
    }

    /**
     * Each call sets a new adapter. The list is hidden when there are no options or the fragment
     * is detached from its activity.
     */
    private fun showOptionsRecyclerView(orderOptions: List<OrderOptionModel>?) {
        val b = binding ?: return
        if (activity != null && !orderOptions.isNullOrEmpty()) {
            b.orderOptionsRecyclerView.visibility = View.VISIBLE
            b.orderOptionsRecyclerView.adapter =
                OptionsListAdapter().also { it.submitList(orderOptions) }
        } else b.orderOptionsRecyclerView.visibility = View.GONE
    }

    override fun onDestroyView() {
        binding?.root?.removeView(binding?.swipeableButton)
        animation?.cancel()
        animation = null
        binding = null
        phoneNumber = null
        // The chat head belongs to the activity window and not to this view, so it must be removed
        // by hand here; otherwise it stays on screen after the view is destroyed.
        chatHeadView?.let { windowManager?.removeView(it) }
        chatHeadView = null
        windowManager = null
        super.onDestroyView()
    }

    private fun initCounterObservers() {
        // Runs on each price emission while the view exists. It skips null models and cases where
        // the order data is missing, and it formats the distance with the order's unit.
        viewModel.mldBaseOrderPrice.observe(viewLifecycleOwner) { baseOrderPriceModel ->
            baseOrderPriceModel ?: return@observe
            viewModel.getSimpleOrderData() ?: return@observe

            val distance = viewModel.getSimpleOrderData()?.tariffDetails?.distance?.measurementUnit.getDriverDistance(
                baseOrderPriceModel.localModel?.distance ?: 0.0
            )

            binding?.apply {
                // Integer division by 60 rounds down, so a wait time of 150 shows as 2.
                waitTimeTv.text = ((baseOrderPriceModel.localModel?.waitTime ?: 0) / 60).toString()
                distanceTv.text = distance
                baseOrderPriceModel.localModel?.totalCash?.let {
                    // Uses the tariff's currency and falls back to a fixed currency string when
                    // the tariff has none.
                    val currency = viewModel.getSimpleOrderData()?.tariffDetails?.currency ?: "\u058f"
                    totalFareTv.setAmountWithCurrency(
                        amount = StringUtils.roundNumber(StringUtils.twoNumberAfterDot(it)).toDouble(),
                        currency = currency
                    )
                }
            }
        }
    }
}
