/*
 * Checks the new-order offer dialog end to end. An order posted through admin is offered to the
 * online driver, and the dialog shows its type, fare, drop-off and stops. Skip closes the offer,
 * and accepting the next offer closes it and opens the driver map.
 */
package am.ggtaxi.main.ggdriver.ui.neworder

import am.ggtaxi.main.ggdriver.R

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test

class NewOrderDialogFragmentTest : OrderAppTest() {

    /** The stand-in offers an order over the socket; the offer is marked seen, skipped, and the next one accepted. */
    @Test
    fun offerIsSeenSkippedAndAccepted() {
        val main = startOnline()
        // The body has one intermediate stop, which is why stopContainer later holds exactly one
        // child.
        val skipped = admin("POST", "orders", """{"destLat":40.1473,"destLng":44.3959,"stops":[{"lat":40.1914,"lng":44.5153}]}""")
            .getInt("orderId")
        val offer = shown(main, NewOrderDialogFragment::class.java)
        // Waits until the backend records that the offer was shown, before the dialog's fields are
        // read.
        waitFor { adminOrder(skipped).getBoolean("seen") }
        assertEquals("Taxi", offer.requireView().findViewById<TextView>(R.id.tv_order_type).text.toString())
        assertEquals("600AMD", offer.requireView().findViewById<TextView>(R.id.tv_order_fare_value).text.toString())
        assertEquals("Airport", offer.requireView().findViewById<TextView>(R.id.dropOffAddressTv).text.toString())
        assertEquals(1, offer.requireView().findViewById<ViewGroup>(R.id.stopContainer).childCount)
        offer.requireView().findViewById<View>(R.id.tv_order_skip).performClick()
        waitFor { fragments(main, NewOrderDialogFragment::class.java).isEmpty() }

        val accepted = acceptOrder(main)
        // Reads statusId from the backend's record of the accepted order and checks it against the
        // expected value.
        assertEquals(2, adminOrder(accepted).getInt("statusId"))
        waitFor { fragments(main, NewOrderDialogFragment::class.java).isEmpty() }
    }
}
