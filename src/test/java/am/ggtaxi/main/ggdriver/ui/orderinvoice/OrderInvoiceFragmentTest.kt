package am.ggtaxi.main.ggdriver.ui.orderinvoice

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.home.HomeFragment
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.simplecounter.CounterAppTest
import am.ggtaxi.main.ggdriver.ui.simplecounter.server.ServerCounterFragment

import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test

class OrderInvoiceFragmentTest : CounterAppTest() {

    /** J22: an online order's invoice waits for the payment, shows its result, then done confirms it, rates and goes home. */
    @Test
    fun onlinePaymentResultRatingAndDoneGoHome() {
        signIn()
        val orderId = orderInProcess("""{"process":"server","online":true}""")
        val activity = startApp(DriverMainActivity::class.java)
        fix(40.1811, 44.5136, 1_000)
        swipe(screen(activity, ServerCounterFragment::class.java).requireView().findViewById(R.id.swipeable_button))

        val invoice = screen(activity, OrderInvoiceFragment::class.java).requireView()
        assertEquals(View.VISIBLE, invoice.findViewById<View>(R.id.chargingLayout).visibility)
        admin("POST", "orders/$orderId/payment", """{"status":"SUCCESS"}""")
        val status = invoice.findViewById<TextView>(R.id.paymentStatusTV)
        waitFor { status.text.toString() == "Payment successful" }
        assertEquals(View.GONE, invoice.findViewById<View>(R.id.chargingLayout).visibility)

        invoice.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        invoice.findViewById<View>(R.id.doneBtn).performClick()
        screen(activity, HomeFragment::class.java)
        waitFor { orderState(orderId).optInt("rate") == 4 }
        assertEquals("SUCCESS", orderState(orderId).getString("paymentStatus"))
    }
}
