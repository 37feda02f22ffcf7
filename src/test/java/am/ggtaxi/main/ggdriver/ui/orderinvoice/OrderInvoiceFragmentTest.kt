package am.ggtaxi.main.ggdriver.ui.orderinvoice

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.home.HomeFragment
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.simplecounter.CounterAppTest
import am.ggtaxi.main.ggdriver.ui.simplecounter.server.ServerCounterFragment

import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class OrderInvoiceFragmentTest : CounterAppTest() {

    private lateinit var activity: DriverMainActivity

    /** Signs in, takes an order made from [order] through the server counter to its end; its id and the invoice screen. */
    private fun invoiceOf(order: String): Pair<Int, View> {
        signIn()
        val orderId = orderInProcess(order)
        activity = startApp(DriverMainActivity::class.java)
        fix(40.1811, 44.5136, 1_000)
        swipe(screen(activity, ServerCounterFragment::class.java).requireView().findViewById(R.id.swipeable_button))
        return orderId to screen(activity, OrderInvoiceFragment::class.java).requireView()
    }

    /** An online order's invoice waits for the payment, shows its result, then done confirms it, rates and goes home. */
    @Test
    fun onlinePaymentResultRatingAndDoneGoHome() {
        val (orderId, invoice) = invoiceOf("""{"process":"server","online":true}""")
        val charging = invoice.findViewById<View>(R.id.chargingLayout)
        val result = invoice.findViewById<View>(R.id.paymentResultLayout)
        assertEquals(true to false, charging.isShown to result.isShown)
        admin("POST", "orders/$orderId/payment", """{"status":"SUCCESS"}""")
        waitFor { result.isShown }
        assertFalse(charging.isShown)
        assertEquals("Payment successful", invoice.findViewById<TextView>(R.id.paymentStatusTV).text.toString())

        invoice.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        invoice.findViewById<View>(R.id.doneBtn).performClick()
        screen(activity, HomeFragment::class.java)
        waitFor { orderState(orderId).optInt("rate") == 4 }
        assertEquals("SUCCESS", orderState(orderId).getString("paymentStatus"))
    }

    /** A cash order's invoice charges no card: no charging spinner, no payment result. */
    @Test
    fun cashInvoiceShowsNoCardCharge() {
        val invoice = invoiceOf("""{"process":"server","online":false}""").second
        waitFor { invoice.findViewById<RecyclerView>(R.id.invoiceListView).adapter != null }
        assertFalse(invoice.findViewById<View>(R.id.chargingLayout).isShown)
        assertFalse(invoice.findViewById<View>(R.id.paymentResultLayout).isShown)
    }
}
