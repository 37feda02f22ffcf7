package am.ggtaxi.main.ggdriver.ui.deliverycounter.local

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.databinding.DeliveryCounterSingleInformationBinding
import am.ggtaxi.main.ggdriver.databinding.DeliveryLocalCounterLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberListModel
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberModel
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.address.OrderAddressModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import am.ggtaxi.main.ggdriver.enums.PhoneNumberType
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.OptionsListAdapter
import am.ggtaxi.main.ggdriver.newPartner.data.OrderPriceRepository
import am.ggtaxi.main.ggdriver.ui.deliverycounter.local.viewmodel.DeliveryLocalCounterViewModel
import am.ggtaxi.main.ggdriver.ui.generalorder.adapter.AddressStopAdapter
import am.ggtaxi.main.ggdriver.utils.Config
import am.ggtaxi.main.ggdriver.utils.OpenMapUtils
import am.ggtaxi.main.ggdriver.utils.StringUtils
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.getDriverDistance
import am.ggtaxi.main.ggdriver.utils.extensions.mappingToStopAddressList
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.toast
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
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The running counter screen for a delivery order priced on the device. It shows the pickup, the
 * drop-off details or the list of drop-off stops, distance, waiting time and fare, and a floating
 * chat head; the order is completed with the swipe button.
 */
class DeliveryLocalCounterFragment : Fragment() {

    private var binding: DeliveryLocalCounterLayoutBinding? = null
    private var windowManager: WindowManager? = null
    private var chatHeadView: RelativeLayout? = null
    private var phoneNumber: String? = null
    private val viewModel: DeliveryLocalCounterViewModel by viewModel()

    private val phoneNumberList: PhoneNumberListModel = PhoneNumberListModel()
    private val szWindow = Point()

    /**
     * Tapping a stop opens the stop detail dialog with that stop's name.
     */
    private val stopAdapter = AddressStopAdapter { orderAddressModel, stopName ->
        openAddressDetailDialog(orderAddressModel, stopName)
    }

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
     * The permission is requested again whatever the settings screen returns.
     */
    internal val openSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
    }

    private fun openCallPermissionDialog() {
        alert {
            setMessage(getString(R.string.call_permission_msg))
            positiveButton(getString(R.string.ok)) {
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
        val binding = DeliveryLocalCounterLayoutBinding.inflate(inflater, container, false)
        OrderPriceRepository.instance.calculatePassedDistanceForFirstTime()
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initCounterObservers()
        // Back presses are swallowed, so this screen cannot be left with the back button.
        onBackPressedCustomAction { }
    }

    /**
     * initUI does nothing if the binding is already gone.
     */
    private fun initUI() = binding?.run {
        viewModel.getDeliveryOrder()?.let { deliveryOrder ->
            promoIconIv.visibility = if (deliveryOrder.promo?.type != null) View.VISIBLE else View.GONE
            deliveryOrder.paymentMethod?.let { payment ->
                paymentIconIv.visibility = if (payment.isOnline == true) View.VISIBLE else View.GONE
            }

            deliveryOrder.addresses?.let { addresses ->
                if (addresses.isNotEmpty()) {
                    // The first address is the pickup; the remaining ones are the drop-offs. Two or
                    // more drop-offs show the stop list, one shows its details.
                    dropOffAddressTv.text = addresses.first().address
                    val dropOffAddresses = addresses.toMutableList()
                    dropOffAddresses.removeFirst()

                    if (dropOffAddresses.size >= 2) {
                        deliveryCountStopContainer.visibility = View.VISIBLE
                        stopAdapter.submitList(requireContext().mappingToStopAddressList(dropOffAddresses))
                        counterStopList.adapter = stopAdapter
                    } else if (dropOffAddresses.size == 1) {
                        deliveryCounterSingleInfo.root.visibility = View.VISIBLE
                        showDropOffInfo(deliveryCounterSingleInfo, dropOffAddresses.first(), deliveryOrder)
                    }
                }
            }

            showOptionsRecyclerView(deliveryOrder.orderOptions)
            showSecondOrderView.visibility = if (deliveryOrder.extraOrders.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Any unit other than "imperial", including a missing one, is shown as kilometres.
            if (deliveryOrder.tariffDetails?.distance?.measurementUnit == "imperial") {
                distanceMeasurementUnitTv.text = resources.getString(R.string.mile)
            } else {
                distanceMeasurementUnitTv.text = resources.getString(R.string.km)
            }

            swipeableButton.setOnStateChangeListener {
                // Completion is refused without a last known location; the button is slid back so
                // the driver can swipe again.
                get<UserInfoNew>().lastKnownLocation ?: run {
                    swipeableButton.moveButtonBack()
                    swipeableButton.collapseButton()
                    return@setOnStateChangeListener
                }
                completeOrder(deliveryOrder)
            }
            swipeableButton.onSlideClickListener {
                swipeableButton.startBounceAnimation(1500, 0)
            }
        }

        // Every emission resets the swipe button, so it never stays in its completed position.
        viewModel.completeOrderStateInfo.observe(viewLifecycleOwner) {
            swipeableButton.moveButtonBack()
            swipeableButton.collapseButton()
        }

        showHead()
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
        with(info) {
            locationAddressNameTv.text = address.address
            homeAddressLv.visibility = if (address.apartment.isNullOrEmpty()) View.GONE else View.VISIBLE
            homeAddressTv.text = address.apartment
            homeEntranceLv.visibility = if (address.entrance.isNullOrEmpty()) View.GONE else View.VISIBLE
            homeEntranceTv.text = address.entrance
            homeFloorLv.visibility = if (address.floor.isNullOrEmpty()) View.GONE else View.VISIBLE
            homeFloorTv.text = address.floor
            additionalInfoLv.visibility = if (address.note.isNullOrEmpty()) View.GONE else View.VISIBLE
            additionalInfoTv.text = address.note

            delLocationLv.visibility = View.VISIBLE
            dellNavigateButton.setOnClickListener {
                address.location?.apply {
                    OpenMapUtils.openDefaultMap(this.lat ?: 0.0, this.lng ?: 0.0, activity)
                }
            }

            val customerNumber = deliveryOrder.user?.phoneNumber
            val dropOffNumber = address.mobile
            val number = if (!dropOffNumber.isNullOrEmpty()) dropOffNumber else customerNumber
            if (!number.isNullOrEmpty()) {
                delPhoneNumberLv.visibility = View.VISIBLE
                delPhoneNumberTv.text = Config.getMaskedPhoneNumber(number)
                dellCallButton.setOnClickListener {
                    // The list is rebuilt on every tap so repeated taps do not stack duplicates.
                    phoneNumberList.clear()
                    if (!customerNumber.isNullOrEmpty()) {
                        phoneNumberList.add(PhoneNumberModel(getString(R.string.user), customerNumber, PhoneNumberType.CUSTOMER))
                    }
                    if (!dropOffNumber.isNullOrEmpty()) {
                        phoneNumberList.add(PhoneNumberModel(address.address ?: "", dropOffNumber, PhoneNumberType.RECIPIENT))
                    }
                    // Stored so callPermissionLauncher can retry the same call once CALL_PHONE is
                    // granted.
                    phoneNumber = number
                    phoneCall(number)
                }
            } else {
                delPhoneNumberLv.visibility = View.GONE
            }
        }
    }

    private fun showHead() {
        // Queued on Main, so the chat head is added after onViewCreated has returned.
        lifecycleScope.launch(Dispatchers.Main) {
            activity?.apply { showChatHead(this) }
        }
    }

    private fun showChatHead(activity: Activity) {
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        windowManager?.defaultDisplay?.getSize(szWindow)

        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        )

        params.gravity = Gravity.TOP or Gravity.START
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels

        // The head starts near the right edge, in the lower part of the screen.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        params.x = if (isLandscape) screenWidth - screenWidth / 5 else screenWidth - screenWidth / 4
        params.y = if (isLandscape) screenHeight / 2 else screenHeight - screenHeight / 3

        windowManager?.let {
            chatHeadView = ChatHeadView(activity, szWindow, it).handleStart({
                viewModel.openIntercom()
            })

            // WindowManager.addView rejects a view that is already attached.
            if (chatHeadView?.windowToken != null) windowManager?.removeView(chatHeadView)
            windowManager?.addView(chatHeadView, params)
        }
    }

    private fun openAddressDetailDialog(orderAddressModel: OrderAddressModel, stopName: String) {
        safeNavigateFromNavController(
            DeliveryLocalCounterFragmentDirections.actionDeliveryLocalCounterFragmentToStopAddressInfoDialog(orderAddressModel, stopName)
        )
    }

    private fun completeOrder(simpleOrderModel: SimpleOrderModel) {
        viewModel.completeOrder(simpleOrderModel, {
            safeNavigateFromNavController(
                DeliveryLocalCounterFragmentDirections.actionDeliveryLocalCounterFragmentToOrderInvoiceFragment(it)
            )
        }, {
            binding?.apply {
                swipeableButton.moveButtonBack()
                swipeableButton.collapseButton()
            }
            toast(it)
        })
    }

    private fun phoneCall(phoneNumber: String) {
        Config.callToCustomer(phoneNumber, requireActivity()) {
            // An empty result means CALL_PHONE is not granted; anything else opens the call sheet.
            if (it.isEmpty()) {
                callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
            } else {
                openCallBottomSheet()
            }
        }
    }

    private fun openCallBottomSheet() {
        safeNavigateFromNavController(
            DeliveryLocalCounterFragmentDirections.actionDeliveryLocalCounterFragmentToPhoneCallDialog(phoneNumberList)
        )
    }

    private fun showOptionsRecyclerView(orderOptions: List<OrderOptionModel>?) {
        val b = binding ?: return
        if (activity != null && !orderOptions.isNullOrEmpty()) {
            b.orderOptionsRecyclerView.visibility = View.VISIBLE
            b.orderOptionsRecyclerView.adapter =
                OptionsListAdapter().also { it.submitList(orderOptions) }
        } else b.orderOptionsRecyclerView.visibility = View.GONE
    }

    private fun initCounterObservers() {
        viewModel.mldBaseOrderPrice.observe(viewLifecycleOwner) { baseOrderPriceModel ->
            baseOrderPriceModel ?: return@observe
            // Price updates are ignored until order data exists, since the unit and currency come
            // from it.
            val deliveryOrder = viewModel.getDeliveryOrder() ?: return@observe

            val distance = deliveryOrder.tariffDetails?.distance?.measurementUnit.getDriverDistance(
                baseOrderPriceModel.localModel?.distance ?: 0.0
            )

            binding?.apply {
                waitTimeTv.text = ((baseOrderPriceModel.localModel?.waitTime ?: 0) / 60).toString()
                deliveryDistanceTv.text = distance
                baseOrderPriceModel.localModel?.totalCash?.let {
                    // This fallback currency is used when the tariff gives none.
                    val currency = deliveryOrder.tariffDetails?.currency ?: "\u058f"
                    totalFareTv.setAmountWithCurrency(
                        amount = StringUtils.roundNumber(StringUtils.twoNumberAfterDot(it)).toDouble(),
                        currency = currency
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        binding?.root?.removeView(binding?.swipeableButton)
        binding = null
        phoneNumber = null
        // The chat head is attached to the WindowManager, not to this fragment's views, so it has
        // to be removed here.
        chatHeadView?.let { windowManager?.removeView(it) }
        chatHeadView = null
        windowManager = null
        super.onDestroyView()
    }
}
