/*
 * Shows the invoice for a finished order, tracks its online payment status and sends the driver to
 * the home screen when they press done. Invoice data comes from the navigation arguments, or from
 * the view model in testing mode, and initData fills the list, the total and the done button from
 * it. The fragment registers with Dispatcher in onCreate and leaves it in onDestroyView. While
 * registered, GET_PAYMENT_STATUS events pass through onEvent into getPaymentStatus, which switches
 * between the charging and result layouts. The done button sets the view model's click flag,
 * reports payment and rating unless in testing mode, and then navigates home.
 */
package am.ggtaxi.main.ggdriver.ui.orderinvoice

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.OrderInvoiceLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.domain.model.local.LocalPaymentStatusModel
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.orderinvoice.adapter.InvoiceListAdapter
import am.ggtaxi.main.ggdriver.ui.orderinvoice.viewmodel.InvoiceViewModel
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.utils.dispachers.Dispatchable
import am.ggtaxi.main.ggdriver.utils.dispachers.Dispatcher
import am.ggtaxi.main.ggdriver.utils.dispachers.EventId
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import kotlin.math.roundToInt

import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderInvoiceFragment : Fragment(), Dispatchable {
    /**
     * Nullable so it can be cleared in onDestroyView; every use goes through binding?., so late
     * callbacks or events after the view is gone change nothing.
     */
    private var binding: OrderInvoiceLayoutBinding? = null
    private val viewModel: InvoiceViewModel by viewModel()
    private val args: OrderInvoiceFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset on each creation so a flag left true by an earlier done click does not carry over.
        viewModel.btnIsClicked.set(false)
        // Payment-status events reach onEvent only while subscribed; the matching unsubscribe is
        // in onDestroyView.
        Dispatcher.subscribe(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OrderInvoiceLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In testing mode the invoice is requested from the view model through a callback, and the
        // navigation argument is not read.
        if (viewModel.isTestingMode()) {
            getTestInvoiceData()
        } else {
            initData(args.orderInvoiceData)
        }
        // Back press does nothing on the invoice screen
        onBackPressedCustomAction {}
    }

    private fun getTestInvoiceData() {
        viewModel.getTestInvoiceData {
            initData(it)
        }
    }

    /**
     * A null model leaves the screen unfilled, with no list, total or done listener.
     */
    private fun initData(data: OrderDetailsModel?) {
        binding?.let {
            data?.let { model ->
                it.invoiceListView.apply {
                    setHasFixedSize(true)
                    adapter = InvoiceListAdapter(model)
                }
                // A missing total is shown as 0.0, and a missing currency falls back to the
                // hard-coded sign.
                it.totalFareValueTV.setAmountWithCurrency(
                    model.totalFare ?: 0.0,
                    model.currency ?: "֏"
                )
                // A null online flag counts as offline and hides the status area. Online orders
                // start in the same charging state that PENDING sets, until a status event
                // arrives.
                if (model.online == true) {
                    it.paymentStatusLayout.visibility = View.VISIBLE
                    it.paymentStatusBgLayout.visibility = View.VISIBLE
                    it.chargingLayout.visibility = View.VISIBLE
                    it.paymentResultLayout.visibility = View.GONE
                } else {
                    it.paymentStatusLayout.visibility = View.GONE
                }
                it.doneBtn.setOnClickListener { onDoneBtnClicked(model) }
            }
        }
    }

    /**
     * Each status is logged to analytics first, and then one layout state is applied.
     */
    private fun getPaymentStatus(status: PaymentStatus, orderId: Int) {
        Log.i("TAG_status", "getPaymentStatus: $status")
        FirebaseAnalyticsLogs.sendLog(
            "partner_order_invoice",
            Pair("payment_invoice_status", status)
        )
        binding?.let { binding ->
            when (status) {
                PaymentStatus.PENDING -> {
                    binding.chargingLayout.visibility = View.VISIBLE
                    binding.paymentStatusBgLayout.visibility = View.VISIBLE
                    binding.paymentResultLayout.visibility = View.GONE
                    binding.paymentStatusTV.text =
                        resources.getString(R.string.payment_pending)
                    binding.paymentProgressBar.show()
                }

                PaymentStatus.SUCCESS -> {
                    binding.chargingLayout.visibility = View.GONE
                    binding.paymentResultLayout.visibility = View.VISIBLE
                    binding.paymentStatusBgLayout.visibility = View.GONE
                    binding.paymentStatusImageView.setImageResource(R.drawable.payment_success_ic)
                    binding.paymentStatusTV.text = resources.getString(R.string.payment_success)
                    binding.retryBtn.visibility = View.GONE
                }

                PaymentStatus.FAILED -> {
                    binding.chargingLayout.visibility = View.GONE
                    binding.paymentResultLayout.visibility = View.VISIBLE
                    binding.paymentStatusBgLayout.visibility = View.GONE
                    binding.paymentStatusImageView.setImageResource(R.drawable.payment_failed_ic)
                    binding.paymentStatusTV.text = resources.getString(R.string.payment_failed)
                    binding.retryBtn.visibility = View.GONE
                }

                PaymentStatus.ERROR -> {
                    binding.chargingLayout.visibility = View.GONE
                    binding.paymentResultLayout.visibility = View.VISIBLE
                    binding.paymentStatusBgLayout.visibility = View.GONE
                    binding.paymentStatusImageView.setImageResource(R.drawable.payment_warning_ic)
                    binding.paymentStatusTV.text =
                        resources.getString(R.string.something_went_wrong)
                    binding.retryBtn.visibility = View.VISIBLE

                    // Retry restores the charging state and asks ActionCreator to check the same
                    // order again; the screen changes only when another status event reaches
                    // onEvent.
                    binding.retryBtn.setOnClickListener {
                        FirebaseAnalyticsLogs.sendLog("partner_order_invoice_retry")
                        binding.paymentStatusLayout.visibility = View.VISIBLE
                        binding.paymentStatusBgLayout.visibility = View.VISIBLE
                        binding.chargingLayout.visibility = View.VISIBLE
                        binding.paymentResultLayout.visibility = View.GONE
                        ActionCreator.retryPaymentStatus(orderId)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.cancel()
        Dispatcher.unsubscribe(this)
    }

    private fun onDoneBtnClicked(orderDetails: OrderDetailsModel) {
        FirebaseAnalyticsLogs.sendLog("partner_order_invoice_done")
        viewModel.btnIsClicked.set(true)
        // The flag and the disabled button stop a second tap from sending the payment confirmation
        // and the rating twice.
        binding?.doneBtn?.isClickable = false
        if (!viewModel.isTestingMode()) {
            // Payment confirmation is sent only for online orders with a known id, while a rating
            // is sent for every order outside testing mode.
            if (orderDetails.online == true && orderDetails.orderId != null) {
                onlinePaymentReceived(orderDetails.orderId)
            }
            // The star value is rounded to the nearest whole number, so 3.5 becomes 4 and 4.4
            // becomes 4.
            rateOrder(binding?.ratingBar!!.rating.roundToInt(), orderDetails.orderId)
        }
        val directions =
            OrderInvoiceFragmentDirections.actionOrderInvoiceFragmentToHomeFragment()
        // Navigation does not wait for the view model callbacks, so their toasts come after the
        // request has already left this screen.
        safeNavigateFromNavController(directions)
    }

    private fun onlinePaymentReceived(orderId: Int) {
        viewModel.onlinePaymentReceived(orderId) { message ->
            toast(message)
        }
    }

    private fun rateOrder(rating: Int, orderId: Int?) {
        // The id is sent as text, and a null orderId becomes the string "null".
        viewModel.rateTheOrder(rating, orderId = orderId.toString()) { message ->
            toast(message)
        }
    }

    /**
     * Only GET_PAYMENT_STATUS is handled. Its data must be a LocalPaymentStatusModel, because the
     * cast throws for any other type or for null.
     */
    override fun onEvent(eventId: EventId, data: Any?) {
        when (eventId) {
            EventId.GET_PAYMENT_STATUS -> {
                val model = data as LocalPaymentStatusModel
                getPaymentStatus(model.paymentStatus, model.orderId)
            }

            else -> {}
        }
    }
}
