/*
 * Runs a driver's shuttle-order screen through three order states (ACCEPTED, WAITING, PROCESSING),
 * reading the order model passed as a navigation argument. When the view is created, initObservers
 * picks a renderer for the current state. The action button then asks the view model to move the
 * order to the next state, and the success callback writes the new state back into the same
 * argument model and re-renders. Renderers set the shared navigationCoordinate, which the
 * navigation button reads. Entering a passenger code updates the seat count, and a count of zero
 * enables the action button and stops the wait timer.
 */
package am.ggtaxi.main.ggdriver.ui.shuttleorder

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.ShuttleOrderFragmentLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.helper.LogHelper
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.newPartner.utils.showDate
import am.ggtaxi.main.ggdriver.ui.shuttleorder.viewmodel.ShuttleOrderViewModel
import am.ggtaxi.main.ggdriver.utils.OpenMapUtils
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import com.google.android.gms.maps.model.LatLng

import org.koin.androidx.viewmodel.ext.android.viewModel

class ShuttleOrderFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView. Every later use goes through binding?., so
     * view-model callbacks that arrive after the view is destroyed change nothing.
     */
    var binding: ShuttleOrderFragmentLayoutBinding? = null
    /**
     * Stays null until a state renderer finds both coordinates. The navigation button then falls
     * back to 0.0, 0.0.
     */
    private var navigationCoordinate: LatLng? = null
    private val shuttleOrderViewModel by viewModel<ShuttleOrderViewModel>()
    /**
     * The argument's shuttleOrderModel is nullable. Successful state changes mutate this object in
     * place, so the next click reads the updated orderState.
     */
    private val shuttleOrderArg by navArgs<ShuttleOrderFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShuttleOrderFragmentLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
        initObservers()
    }

    private fun initUi() {
        binding?.apply {
            verifyEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // The verify button is enabled at four or more characters with no upper bound;
                    // "123" disables it and "1234" enables it.
                    verifyBtn.isEnabled = s.length >= 4
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }
        initClickListeners()
    }

    private fun initClickListeners() {
        binding?.apply {
            verifyBtn.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_shuttle_order_verify_code")
                verifyCode(verifyEditText.text.toString())
            }

            supportBtn.setOnClickListener {
                shuttleOrderViewModel.openIntercom()
            }


            shuttleNavigationButton.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_shuttle_order_navigation")
                // With no coordinate yet set, the map opens at latitude 0.0, longitude 0.0.
                OpenMapUtils.openDefaultMap(navigationCoordinate?.latitude ?: 0.0, navigationCoordinate?.longitude ?: 0.0, requireActivity())
            }


            shuttleOrderActionButton.setOnClickListener {
                // Called before any request starts; failure callbacks, dialog dismissal and every
                // state renderer call showProgress(true) on the same button.
                shuttleOrderActionButton.showProgress(false)
                val orderState = shuttleOrderArg.shuttleOrderModel?.orderState
                // Falls back to id 0 when the argument carries no model.
                val shuttleId = shuttleOrderArg.shuttleOrderModel?.shuttleId ?: 0
                FirebaseAnalyticsLogs.sendLog("partner_shuttle_order_state", "shuttle_order_state" to orderState?.name, "shuttle_order_id" to shuttleId)

                // ACCEPTED requests WAITING, WAITING requests PROCESSING, and PROCESSING asks for
                // confirmation first. Any other or null state only logs and makes the progress
                // call above.
                when (orderState) {
                    PartnerOrderState.ACCEPTED -> {
                        switchToWaitingState(shuttleId)
                    }
                    PartnerOrderState.WAITING -> {
                        switchToProcessingState(shuttleId)
                    }
                    PartnerOrderState.PROCESSING -> {
                        completeOrderDialog(shuttleId)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * On success, seatsLeft is copied only when the response has one, so a null keeps the previous
     * count. The returned orderState is copied before waiting() re-renders from the mutated model.
     */
    private fun switchToWaitingState(shuttleId: Int) {
        shuttleOrderViewModel.switchToWaitingShuttleState(shuttleId, { shuttleOrder ->
            shuttleOrderArg.shuttleOrderModel?.apply {
                shuttleOrder.seatsLeft?.let { seatsLeft = it }
                orderState = shuttleOrder.orderState
                waiting(this)
            }
        }, {
            binding?.shuttleOrderActionButton?.showProgress(true)
            toast(it)
        })
    }

    /**
     * Only orderState is copied from the response before processing() re-renders.
     */
    private fun switchToProcessingState(shuttleId: Int) {
        shuttleOrderViewModel.switchToProcessingShuttleState(shuttleId, { shuttleOrder ->
            shuttleOrderArg.shuttleOrderModel?.apply {
                orderState = shuttleOrder.orderState
                processing(this)
            }
        }, {
            binding?.shuttleOrderActionButton?.showProgress(true)
            toast(it)
        })
    }

    /**
     * Passes a possibly null shuttleId. A null result is treated as a wrong code: a dialog is
     * shown and the typed text is left in place. A non-null result may first show a cash dialog
     * formatted as "<amount> <currency>", then refreshes the seat count and clears the input.
     */
    private fun verifyCode(code: String) {
        shuttleOrderViewModel.verifyCode(code, shuttleOrderArg.shuttleOrderModel?.shuttleId, { shuttleVerifyModel ->
            if (shuttleVerifyModel == null) {
                alert {
                    setMessage(getString(R.string.wrong_shuttle_verify_code))
                    setCancelable(true)
                    positiveButton(getString(R.string.close)) {
                        it.cancel()
                    }
                }.show()
            } else {
                shuttleVerifyModel.cashModel?.let { cashModel ->
                    alert {
                        setTitle(context.resources.getString(R.string.cash))
                        setMessage("${cashModel.amount} ${cashModel.currency}")
                        positiveButton(getString(R.string.close)) {
                            it.cancel()
                        }
                    }.show()
                }

                showSeatsCount(shuttleVerifyModel.seatsLeft)
                binding?.verifyEditText?.text?.clear()
            }


        }, {
            binding?.shuttleOrderActionButton?.showProgress(true)
            toast(it)
        })
    }

    /**
     * Yes completes the order. No, or cancelling the dialog with back or an outside tap, calls
     * showProgress(true) on the button that the click had set with showProgress(false).
     */
    private fun completeOrderDialog(shuttleId: Int) {
        alert {
            setMessage(getString(R.string.order_completed_dialog_text))
            positiveButton(getString(R.string.yes)) {
                completeOrder(shuttleId)
                it.dismiss()
            }
            setOnCancelListener {
                binding?.shuttleOrderActionButton?.showProgress(true)
            }
            negativeButton(getString(R.string.no)) {
                binding?.shuttleOrderActionButton?.showProgress(true)
            }
        }.show()
    }

    /**
     * On success it leaves for the home screen through safeNavigateFromNavController. On failure
     * it calls showProgress(true) on the button and shows the error as a toast.
     */
    fun completeOrder(shuttleId: Int) {
        shuttleOrderViewModel.completeShuttleOrder(shuttleId, {
            val directions = ShuttleOrderFragmentDirections.actionShuttleOrderFragmentToHomeFragment()
            safeNavigateFromNavController(directions)
        }, {
            binding?.shuttleOrderActionButton?.showProgress(true)
            toast(it)
        })
    }

    /**
     * A null count is treated as 0. Zero enables the action button, stops the timer and hides the
     * keyboard. Any other value shows the verify layout, applies the white selector and disables
     * the button.
     */
    private fun showSeatsCount(seats: Int?) {
        val seatsCount = seats ?: 0
        binding?.apply {
            if (seatsCount == 0) {
                shuttleOrderActionButton.enableShuttleBtn(true)
                shuttleOrderViewModel.stopWaitingTimer()
                // The bold grey HTML fragment is substituted into the shuttle_seat_count format
                // string, and the result is parsed in legacy mode into a spannable. For example, a
                // count of 3 inserts <b>3</b>.
                notReachedUsersCount.setText(HtmlCompat.fromHtml(String.format(getString(R.string.shuttle_seat_count), """<font color="#898989"><b>0</b></font>"""), HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
                hideSoftKeyboard()
            } else {
                shuttleVerifyLayout.visibility = View.VISIBLE
                shuttleOrderActionButton.setBackgroundRes(R.drawable.shuttle_white_btn_selector)
                shuttleOrderActionButton.enableShuttleBtn(false)
                notReachedUsersCount.setText(HtmlCompat.fromHtml(String.format(getString(R.string.shuttle_seat_count), "<font color=\"#898989\"><b>$seatsCount</b></font>"), HtmlCompat.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE)
            }
        }
    }

    /**
     * Runs once per view creation and dispatches on the argument's state; it does not observe
     * anything. A null model or any other state leaves the layout as inflated.
     */
    private fun initObservers() {
        shuttleOrderArg.shuttleOrderModel?.let { shuttleOrderModel ->
            when (shuttleOrderModel.orderState) {
                PartnerOrderState.ACCEPTED -> {
                    accepted(shuttleOrderModel)
                }
                PartnerOrderState.WAITING -> {
                    waiting(shuttleOrderModel)
                }
                PartnerOrderState.PROCESSING -> {
                    processing(shuttleOrderModel)
                }
                else -> {}
            }
        }
    }

    /**
     * Stops the timer, slides the verify layout out, and shows the addresses and dispatch time.
     * Navigation now targets the destination instead of the pickup point.
     */
    private fun processing(orderData: ShuttleOrderModel) {
        shuttleOrderViewModel.stopWaitingTimer()
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.exit_to_right)

        binding?.apply {
            shuttleOrderActionButton.showProgress(true)
            shuttleVerifyLayout.visibility = View.GONE
            shuttleVerifyLayout.startAnimation(anim)
            shuttleAddressLayout.visibility = View.VISIBLE
            startShuttleRideTime.visibility = View.VISIBLE
            startShuttleRideTime.text = showDate(orderData.dispatchTime)
            setAddress(orderData)
            // Both destination coordinates must be present; otherwise the earlier
            // navigationCoordinate stays.
            if (orderData.destination?.lat != null && orderData.destination!!.lng != null) {
                navigationCoordinate = LatLng(orderData.destination?.lat!!, orderData.destination?.lng!!)
            }
            shuttleOrderActionButton.setText(getString(R.string.complete))
        }
    }

    /**
     * Disables the button and slides the verify layout in. Navigation targets the pickup lat/lng.
     */
    private fun waiting(orderData: ShuttleOrderModel) {
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.enter_from_right)

        binding?.apply {
            shuttleOrderActionButton.showProgress(true)
            shuttleOrderActionButton.enableShuttleBtn(false)
            shuttleOrderActionButton.setText(getString(R.string.processing))
            shuttleVerifyLayout.visibility = View.VISIBLE
            shuttleVerifyLayout.startAnimation(anim)

            startShuttleRideTime.visibility = View.VISIBLE
            startShuttleRideTime.text = showDate(orderData.dispatchTime)
        }
        setAddress(orderData)
        if (orderData.lat != null && orderData.lng != null) {
            navigationCoordinate = LatLng(orderData.lat!!, orderData.lng!!)
        }
        // Order matters here. A zero seat count enables the button and stops the timer, but the
        // timer started just below can disable the button again until its value reaches 0.
        showSeatsCount(orderData.seatsLeft)

        // Without a waitTime no timer starts, and the button keeps the state that showSeatsCount
        // left it in.
        orderData.waitTime?.let {
            waitTimeState(it, orderData.dispatchTime)
        }

    }


    /**
     * The button is enabled only on a tick value of 0, for example 5 disables it and 0 enables it.
     * Ticks that arrive after the view is gone are ignored because binding is null.
     */
    private fun waitTimeState(waitTime: Int, dispatchTime: String?) {
        shuttleOrderViewModel.startWaitingTimer(waitTime, dispatchTime) {
            binding?.shuttleOrderActionButton?.enableShuttleBtn(it == 0)
        }
    }

    /**
     * Enables the button, hides the verify layout and makes the address layout clickable.
     * Navigation targets the pickup lat/lng.
     */
    private fun accepted(orderData: ShuttleOrderModel) {
        binding?.apply {
            shuttleOrderActionButton.showProgress(true)
            shuttleOrderActionButton.enableShuttleBtn(true)
            shuttleAddressLayout.isClickable = true
            startShuttleRideTime.visibility = View.VISIBLE
            startShuttleRideTime.text = showDate(orderData.dispatchTime)
            shuttleVerifyLayout.visibility = View.GONE
            shuttleOrderActionButton.setText(getString(R.string.waiting))
        }

        if (orderData.lat != null && orderData.lng != null) {
            navigationCoordinate = LatLng(orderData.lat!!, orderData.lng!!)
        }
        setAddress(orderData)
        LogHelper.logShuttleOrder("shuttle order accepted, order started")
    }

    /**
     * In ACCEPTED and WAITING the start address is emphasised (18sp bold) and the end address is
     * plain (13sp). Every other state reverses this.
     */
    private fun setAddress(orderData: ShuttleOrderModel) {
        binding?.apply {


            if (orderData.orderState == PartnerOrderState.ACCEPTED || orderData.orderState == PartnerOrderState.WAITING) {
                shuttleStartDest.textSize = 18f
                shuttleStartDest.setTypeface(null, Typeface.BOLD)
                shuttleEndDest.textSize = 13f
                shuttleEndDest.setTypeface(null, Typeface.NORMAL)
            } else {
                shuttleEndDest.textSize = 18f
                shuttleEndDest.setTypeface(null, Typeface.BOLD)
                shuttleStartDest.textSize = 13f
                shuttleStartDest.setTypeface(null, Typeface.NORMAL)
            }

            // With a non-empty addresses list, the first and last entries become start and end, so
            // a single entry shows the same address twice. A null or empty list falls back to
            // address and destination.address.
            if (orderData.addresses.isNullOrEmpty()) {
                shuttleStartDest.text = orderData.address
                shuttleEndDest.text = orderData.destination?.address
            } else {
                shuttleStartDest.text = orderData.addresses?.first()?.address
                shuttleEndDest.text = orderData.addresses?.last()?.address
            }
        }
    }

    /**
     * Uses the focused view's window token. If no view in the activity has focus, nothing is
     * hidden.
     */
    private fun hideSoftKeyboard() {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (inputMethodManager != null) {
            activity?.currentFocus?.let {
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed, and so
        // pending callbacks become no-ops.
        binding = null
    }
}
