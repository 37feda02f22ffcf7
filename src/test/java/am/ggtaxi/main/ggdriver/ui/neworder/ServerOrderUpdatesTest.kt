/*
 * Checks that order changes made on the backend reach the open screens. Cancelling an offer
 * removes the offer dialog, a new destination updates the driver map, and cancelling an accepted
 * order returns to home.
 */
package am.ggtaxi.main.ggdriver.ui.neworder

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.drivermap.DriverMapFragment

import android.widget.TextView

import org.junit.Test

class ServerOrderUpdatesTest : OrderAppTest() {

    /** The server cancels an offer (updateOrder), changes an accepted order (orderChanged) and cancels it. */
    @Test
    fun serverCancelsOfferChangesAndCancelsOrder() {
        val main = startOnline()
        val offered = admin("POST", "orders").getInt("orderId")
        // Waits until the offer is on screen, so that the cancel below hits a dialog that is
        // already shown.
        shown(main, NewOrderDialogFragment::class.java)
        admin("POST", "orders/$offered/cancel")
        waitFor { fragments(main, NewOrderDialogFragment::class.java).isEmpty() }

        val accepted = acceptOrder(main)
        admin("POST", "orders/$accepted/change", """{"destLat":40.1473,"destLng":44.3959}""")
        val map = shown(main, DriverMapFragment::class.java)
        // Polls the text because the change reaches the map asynchronously after the admin call
        // returns.
        waitFor { map.view?.findViewById<TextView>(R.id.order_end_dest)?.text?.toString() == "Airport" }
        admin("POST", "orders/$accepted/cancel")
        waitFor { destination(main) == R.id.homeFragment }
    }
}
