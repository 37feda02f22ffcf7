/*
 * Shows a driver a newly offered order as a full-screen dialog that cannot be cancelled, and lets
 * the driver accept or skip it. The order model arrives as a Serializable argument: onCreate reads
 * it and onViewCreated renders it. Rendering covers a static map preview with a customer pin,
 * option chips, pickup distance and time, fares, intermediate stops, the destination and a
 * comment. A countdown bar starts at the same time. A java.util.Timer advances the bar on a
 * background thread and posts each step to the UI thread. When the bar fills, it turns red and
 * flickers. onDestroyView releases the binding, stops the timer and closes the notification.
 */
package am.ggtaxi.main.ggdriver.ui.neworder

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.databinding.FragmentNewOrderDialogBinding
import am.ggtaxi.main.ggdriver.databinding.NewOrderStopAddressItemBinding
import am.ggtaxi.main.ggdriver.domain.model.order.SimpleOrderModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.OrderOptionModel
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.OptionsListAdapter
import am.ggtaxi.main.ggdriver.ui.neworder.viewmodel.NewOrderViewModel
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.utils.extensions.flicker
import am.ggtaxi.main.ggdriver.utils.extensions.highlightText
import am.ggtaxi.main.ggdriver.utils.extensions.roundNumber
import am.ggtaxi.main.ggdriver.utils.extensions.singleClickListener
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import am.ggtaxi.main.ggdriver.utils.mapbox.bitmapFromDrawableRes
import am.ggtaxi.main.ggdriver.utils.mapbox.configureMap
import am.ggtaxi.main.ggdriver.utils.mapbox.createPointMarker
import am.ggtaxi.main.ggdriver.utils.mapbox.navigateToMyLocation

import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.gestures

import java.util.Timer
import java.util.TimerTask

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlin.math.roundToInt

class NewOrderDialogFragment : DialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Because of this, every
     * access, including the lambdas the timer posts to the UI thread, goes through `binding?`.
     */
    private var binding: FragmentNewOrderDialogBinding? = null
    private val viewModel by viewModel<NewOrderViewModel>()
    /**
     * Together these form the countdown state. progressMaxValue is set by initOrderCoolDown, and
     * the timer task raises progressValue by one per tick until the two are equal.
     */
    private var progressTimer: Timer? = null
    private var progressValue = 0
    private var progressMaxValue = 0
    private var simpleOrderModel: SimpleOrderModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.FullScreenDialog
        )
        // If there are no arguments, or no model is stored under the key, simpleOrderModel stays
        // null and onViewCreated renders nothing, not even the countdown.
        arguments?.let {
            // From API 33 the typed getSerializable overload is used. Older versions use the
            // untyped call with a nullable cast.
            simpleOrderModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ORDER_MODEL, SimpleOrderModel::class.java)
            } else {
                it.getSerializable(ORDER_MODEL) as SimpleOrderModel?
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewOrderDialogBinding.inflate(inflater)
        return binding?.root ?: throw (IllegalStateException())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With this set, back presses and outside taps do not dismiss the dialog, so it closes
        // only through the skip handler or other code.
        isCancelable = false
        simpleOrderModel?.let { orderModel ->
            binding?.newOrderMapView?.let { mapView ->
                mapView.configureMap()
                // Scrolling and pinch zoom are turned off so the map acts as a fixed preview
                // around the customer pin.
                mapView.gestures.scrollEnabled = false
                mapView.gestures.pinchToZoomEnabled = false
            }

            // The driver location is resolved through Koin. When it is null, showMap still reveals
            // the map but places no marker and moves no camera.
            val location = get<UserInfoNew>().lastKnownLocation
            initOrderOptionsRecyclerView(orderModel.orderOptions)
            showMap(orderModel, location)
            // A non-null surge text counts as a surge order, which gives the bar the purple
            // drawable; otherwise it is green.
            setOrderViewPrimaryColor(orderModel.surgeModel?.text != null)
            setOrderData(orderModel)
            initClick()
        }

    }


    private fun initOrderOptionsRecyclerView(orderOptions: List<OrderOptionModel>?) {
        binding?.let { binding ->
            binding.rvOrderOptions.isVisible = !orderOptions.isNullOrEmpty()
            binding.rvOrderOptions.adapter = OptionsListAdapter().apply {
                submitList(orderOptions)
            }
        }
    }

    private fun showMap(orderModel: SimpleOrderModel, driverLocation: Location?) {
        binding?.newOrderMapView?.isVisible = true
        driverLocation?.let {
            setMarkersOnMap(orderModel, it)
        }
    }

    private fun setMarkersOnMap(orderModel: SimpleOrderModel, driverLocation: Location) {
        val orderModelLat = orderModel.lat
        val orderModelLng = orderModel.lng

        // When either coordinate of the customer is missing, no marker is placed, no style is
        // loaded and the camera is not moved.
        if (orderModelLat == null || orderModelLng == null)
            return

        val customerPoint = Point.fromLngLat(orderModelLng, orderModelLat)
        val driverPoint = Point.fromLngLat(driverLocation.longitude, driverLocation.latitude)

        binding?.let { binding ->
            binding.newOrderMapView.createPointMarker(
                customerPoint,
                requireActivity().bitmapFromDrawableRes(R.drawable.ic_customer_pin)
            )
            val mapboxMap = binding.newOrderMapView.mapboxMap
            mapboxMap.loadStyle(getString(R.string.mapbox_gg_main_style))
            // The camera centres on the customer point at zoom 16.0, not on the driver.
            mapboxMap.navigateToMyLocation(
                customerPoint,
                16.0
            )
        }
    }

    private fun setOrderViewPrimaryColor(isSurge: Boolean) {
        binding?.let { binding ->
            if (isSurge) {
                binding.orderProgressBar.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.custom_progress_bar_purple)
            } else {
                binding.orderProgressBar.progressDrawable =
                    ContextCompat.getDrawable(requireContext(), R.drawable.custom_progress_bar_green)
            }
        }
    }

    private fun setOrderData(orderModel: SimpleOrderModel) {
        // Option names are joined into one analytics value. Because joinToString prints null names
        // as "null", options [A, null] give "A, null".
        orderModel.orderOptions?.map { orderOption ->
            orderOption.name?.name
        }?.let { optionsName ->
            FirebaseAnalyticsLogs.sendLog(
                "partner_show_new_order_dialog",
                "new_order_options" to optionsName.joinToString()
            )
        }

        // Everything in this block that depends on the car type, including the cooldown, the
        // pickup info and both fares, runs only when the id is present and UserConfig resolves it.
        binding?.let { binding ->
            orderModel.carType?.id?.let { carId ->
                UserConfig.getInstance().getCarTypeById(carId)?.let { carTypeModel ->

                    if (carTypeModel.isDisplayed) {
                        binding.tvOrderType.visibility =
                            View.VISIBLE
                        binding.tvOrderType.text =
                            carTypeModel.displayName

                        FirebaseAnalyticsLogs.sendLog(
                            "partner_show_new_order_dialog",
                            "new_order_car_type" to carTypeModel.displayName
                        )
                    } else {
                        binding.tvOrderType.visibility =
                            View.GONE
                        binding.tvOrderType.text = ""
                    }

                    // This must come before startOrderProgressing, which runs further down, so
                    // that the bar's max is in place when the timer starts.
                    initOrderCoolDown(carTypeModel.coolDown)


                    // The info container shows when the min fare is enabled for the car type or
                    // when either pickup value is present.
                    orderModel.misc?.let { miscModel ->
                        binding.newOrderInfoContainer.isVisible =
                            carTypeModel.isMinFareShown ||
                                    miscModel.pickupDistance != null ||
                                    miscModel.pickupTime != null

                        // isInvisible keeps the layout space of the pickup line while hiding it,
                        // unlike GONE.
                        binding.pickupDistanceInfo.isInvisible =
                            miscModel.pickupDistance == null &&
                                    miscModel.pickupTime == null

                        if (!binding.pickupDistanceInfo.isInvisible) {

                            val pickupDistanceInfo = when {
                                miscModel.pickupDistance != null && miscModel.pickupTime != null -> {
                                    // Distance is divided by 1000 before the km label and time by
                                    // 60 before the min label. For example, 2350 and 420 become
                                    // 2.35 (then passed through roundNumber) and 420/60 = 7.0,
                                    // which rounds to 7.
                                    miscModel.pickupDistance.div(1000.0).roundNumber().toString() + getString(R.string.km) + " (" + (miscModel.pickupTime.div(60.0)).roundToInt() + " " + getString(
                                        R.string.min
                                    ) + ")"
                                }
                                miscModel.pickupDistance != null && miscModel.pickupTime == null -> {
                                    miscModel.pickupDistance.div(1000.0).roundNumber().toString() + getString(R.string.km)
                                }
                                miscModel.pickupDistance == null && miscModel.pickupTime != null -> {
                                    (miscModel.pickupTime.div(60.0)).roundToInt()
                                        .toString() + " " + getString(R.string.min)
                                }
                                else -> {
                                    0.toString() + getString(R.string.km)
                                }
                            }

                            val pickupDistanceInfoTxt =
                                getString(
                                    R.string.pickup_distance_information,
                                    pickupDistanceInfo
                                )

                            // Only the computed distance and time fragment is highlighted inside
                            // the full localized sentence.
                            binding.pickupDistanceInfo.text =
                                pickupDistanceInfoTxt.highlightText(
                                    requireContext(),
                                    pickupDistanceInfo
                                )
                        }

                        // The fare is rounded to a whole number and the currency is appended with
                        // no space. For example, 1499.6 with currency "X" becomes "1500X".
                        if (carTypeModel.isMinFareShown && miscModel.minFare != null) {
                            val orderFare = StringBuilder().apply {
                                append(miscModel.minFare!!.roundToInt())
                                if (orderModel.tariff?.currency != null) {
                                    append(orderModel.tariff.currency)
                                }
                            }

                            if (orderFare.toString().trim { it <= ' ' }.isNotEmpty()) {
                                binding.tvOrderFareValue.text =
                                    orderFare.toString()
                                binding.clOrderMinFare.visibility =
                                    View.VISIBLE
                            }
                        }

                        // When the final fare is enabled, the confirm label becomes the localized
                        // confirm word followed by " ≈ ", the rounded estimate and the currency.
                        // For example, 1999.5 gives "<confirm> ≈ 2000" plus the currency.
                        if (carTypeModel.isFinalFareShown && miscModel.fareEstimate != null) {
                            val estimateFareMsg =
                                StringBuilder(resources.getString(R.string.confirm)).apply {
                                    append(" ≈ ")
                                    append(miscModel.fareEstimate!!.roundToInt())
                                    if (orderModel.tariff?.currency != null) {
                                        append(orderModel.tariff.currency)
                                    }
                                }.toString()
                            binding.tvConfirmOrder.text = estimateFareMsg
                        }
                    }
                }
            }

            // Order details
            binding.clOrderDetails.isInvisible =
                orderModel.orderOptions.isNullOrEmpty() &&
                        orderModel.comment?.trim { it <= ' ' }.isNullOrEmpty()

            // Intermediate stops, without the first and the last address
            val stopAddresses = orderModel.addresses?.toMutableList() ?: ArrayList()
            // The first and last addresses are removed as pickup and destination. Four addresses
            // give two stop rows, and two or fewer leave the stop container as it was.
            if (stopAddresses.size > 2) {
                binding.stopContainer.isVisible = true
                stopAddresses.removeFirst()
                stopAddresses.removeLast()
                stopAddresses.forEach { stopAddress ->
                    val stopAddressBinding =
                        NewOrderStopAddressItemBinding.inflate(layoutInflater)
                    stopAddressBinding.dropOffAddressTv.text = stopAddress.address
                    binding.stopContainer.addView(stopAddressBinding.root)
                }
            }

            orderModel.destination?.address?.let {
                binding.dropOffAddressTv.text =
                    orderModel.destination?.address
                binding.dropOffAddressTv.visibility =
                    View.VISIBLE
                binding.dropOffAddressIv.visibility = View.VISIBLE
                binding.addressLineView.visibility = View.VISIBLE
            } ?: kotlin.run {
                binding.dropOffAddressTv.visibility = View.GONE
                binding.dropOffAddressIv.visibility = View.GONE
                binding.addressLineView.visibility = View.GONE
            }

            // The countdown starts even when the car type was not found. In that case
            // progressMaxValue stays 0, so the first tick already matches it and the red flicker
            // starts at once.
            startOrderProgressing()

            if (orderModel.comment?.isNotEmpty() == true) {
                binding.tvOrderCommentDesc.text =
                    orderModel.comment
                binding.clOrderComment.visibility =
                    View.VISIBLE
            } else {
                binding.clOrderComment.visibility = View.GONE
            }

            binding.pickupAddressTv.text = orderModel.address

        }
    }

    private fun initOrderCoolDown(coolDown: Int) {
        progressValue = 0
        binding?.let {
            // Each tick is 10 ms and the bar steps by one, so 100 steps take about a second. A
            // coolDown of 15 gives a max of 1500, which is about 15 seconds.
            progressMaxValue = coolDown * 100
            it.orderProgressBar.max = progressMaxValue
        }
    }

    private fun startOrderProgressing() {
        // Any earlier timer is stopped first so two tasks never advance progressValue together.
        stopOrderProgressing()

        progressTimer = Timer()
        // The task runs at once and then every 10 ms on the Timer's own thread. For this reason,
        // view changes are posted with runOnUiThread and are dropped when the fragment has no
        // activity.
        progressTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (progressValue == progressMaxValue) {
                    // Cancelling the task stops further runs right away. The posted block then
                    // swaps in the red drawable and discards the timer itself.
                    cancel()
                    activity?.runOnUiThread {
                        initOrderProgressPulseAnim()
                        stopOrderProgressing()
                    }
                } else {
                    progressValue += 1
                    activity?.runOnUiThread {
                        binding?.orderProgressBar?.progress = progressValue
                    }
                }
            }
        }, 0, 10)
    }

    private fun stopOrderProgressing() {
        progressTimer?.cancel()
        progressTimer?.purge()
        progressTimer = null
    }

    private fun initClick() {
        binding?.let {
            // Accepting logs the event, sends the accept request only when the order has an id and
            // stops the alert sound. The dialog is not hidden here; the callback only shows its
            // argument as a toast.
            it.clOrderConfirm.singleClickListener(1500L) {
                FirebaseAnalyticsLogs.sendLog("partner_show_new_order_accept")
                simpleOrderModel?.orderId?.let { orderId ->
                    orderAccepted(orderId)
                }
                context?.let { viewModel.stopNotifyOrderSound(it) }
            }

            // Skipping hides the dialog through ActionCreator rather than dismiss(), and then
            // stops the alert sound.
            it.tvOrderSkip.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_show_new_order_skip")
                ActionCreator.hideNewOrderDialog()
                context?.let { context -> viewModel.stopNotifyOrderSound(context) }
            }
        }
    }

    private fun orderAccepted(orderId: Int) {
        viewModel.acceptOrder(orderId) {
            toast(it)
        }
    }

    private fun initOrderProgressPulseAnim() {
        binding?.let { viewBinding ->

            viewBinding.orderProgressBar.progressDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.custom_progress_bar_red)
            // This runs once the countdown has filled: the bar switches to the red drawable and
            // starts flickering.
            viewBinding.orderProgressBar.flicker()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding before stopping the timer is harmless, because any tick already
        // posted finds a null binding and does nothing.
        binding = null
        stopOrderProgressing()
        viewModel.closeNotification()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // DialogFragment.show commits a fragment transaction, which throws
            // IllegalStateException after the host's state has been saved.
            super.show(manager, tag)
        } catch (e: Exception) {
            // Falls back to a commit that tolerates state loss
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        private const val ORDER_MODEL = "ORDER_MODEL"

        /**
         * The model goes into the argument bundle as a Serializable under ORDER_MODEL, which is
         * the key onCreate reads it back from.
         */
        fun newInstance(
            orderModel: SimpleOrderModel
        ) =
            NewOrderDialogFragment().apply {
                arguments = bundleOf(ORDER_MODEL to orderModel)
            }
    }
}
