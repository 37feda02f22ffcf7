package am.ggtaxi.main.ggdriver.ui.neworder

import am.ggtaxi.main.ggdriver.R

import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test

class NewOrderDialogFragmentTest : OrderAppTest() {

    /** J14: the stand-in offers an order over the socket; the offer is marked seen, skipped, and the next one accepted. */
    @Test
    fun offerIsSeenSkippedAndAccepted() {
        val main = startOnline()
        val skipped = admin("POST", "orders").getInt("orderId")
        val offer = shown(main, NewOrderDialogFragment::class.java)
        waitFor { adminOrder(skipped).getBoolean("seen") }
        assertEquals("Taxi", offer.requireView().findViewById<TextView>(R.id.tv_order_type).text.toString())
        assertEquals("600AMD", offer.requireView().findViewById<TextView>(R.id.tv_order_fare_value).text.toString())
        offer.requireView().findViewById<View>(R.id.tv_order_skip).performClick()
        waitFor { fragments(main, NewOrderDialogFragment::class.java).isEmpty() }

        val accepted = acceptOrder(main)
        assertEquals(2, adminOrder(accepted).getInt("statusId"))
        waitFor { fragments(main, NewOrderDialogFragment::class.java).isEmpty() }
    }
}
