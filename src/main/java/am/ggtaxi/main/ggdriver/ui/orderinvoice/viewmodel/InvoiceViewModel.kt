/*
 * Sends a driver's rating of a finished order and an online-payment confirmation through
 * InvoiceInteractor, and feeds sample invoice data when in testing mode. Each network call runs on
 * the IO dispatcher and collects the interactor's response flow. Only an Error response is
 * reported, through the caller's onError callback on the main dispatcher. In testing mode both
 * network calls return at once, and invoice data comes from TestOrderHelper.invoiceFlow instead.
 */
package am.ggtaxi.main.ggdriver.ui.orderinvoice.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.invoice.InvoiceInteractor
import am.ggtaxi.main.ggdriver.domain.model.invoice.OrderDetailsModel
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvoiceViewModel(
    private val invoiceInteractor: InvoiceInteractor,

    ) : ViewModel() {
    /**
     * Read only by cancel; nothing in this class sets it, so it stays false unless changed from
     * outside.
     */
    val btnIsClicked = AtomicBoolean(false)

    fun rateTheOrder(
        rate: Int,
        comment: String = "comment",
        orderId: String,
        onError: (String) -> Unit
    ) {
        // The testing-mode check comes before the analytics log and the request, so neither
        // happens for a test order.
        if (isTestingMode())
            return
        // A rate of 0 counts as no rating, so nothing is logged or sent.
        if (rate == 0) return

        FirebaseAnalyticsLogs.sendLog(
            "partner_order_invoice_rating",
            Pair("payment_invoice_rating", rate)
        )

        viewModelScope.launch(Dispatchers.IO) {
            // Success and NoConnection responses are ignored silently.
            invoiceInteractor.rateOrder(orderId, rate, comment).collect { response ->
                when (response) {
                    is Success -> {
                    }
                    is Error -> {
                        withContext(Dispatchers.Main) {
                            // The message is errorMessage() if it is non-empty, else
                            // error.message, else an empty string; for example, errorMessage() ""
                            // with message "timeout" gives "timeout".
                            onError(response.error.errorMessage().takeIf { it.isNotEmpty() }
                                ?: response.error.message ?: "")
                        }
                    }
                    is NoConnection -> {
                    }
                }
            }
        }
    }

    fun onlinePaymentReceived(orderId: Int, onError: (String) -> Unit) {

        if (isTestingMode())
            return
        viewModelScope.launch(Dispatchers.IO) {
            invoiceInteractor.onlinePaymentReceived(orderId).collect { response ->
                when (response) {
                    is Success -> {
                    }
                    is Error -> {
                        withContext(Dispatchers.Main) {
                            onError(
                                response.error.errorMessage().takeIf { it.isNotEmpty() }
                                    ?: response.error.message ?: ""
                            )
                        }
                    }
                    is NoConnection -> {
                    }
                }
            }
        }
    }

    fun getTestInvoiceData(onResult: (OrderDetailsModel) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Collection lasts as long as viewModelScope, and each emission is posted to Main; a
            // null value is skipped.
            TestOrderHelper.invoiceFlow.collect {
                launch(Dispatchers.Main) {
                    it?.let(onResult)
                }
            }
        }
    }

    fun isTestingMode() = invoiceInteractor.isTestingMode()
    fun cancel() {
        // ActionCreator.getOrderInfo is called only while the flag is true.
        if (btnIsClicked.get()) {
            ActionCreator.getOrderInfo()
        }
    }

}
