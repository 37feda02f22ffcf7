/*
 * Checks the counter that takes its fare from the server. An order processed on the server, with
 * one stop, opens the counter at start; the test then checks its stop list, the polled fare, the
 * wait toggle as seen by the backend, and the swipe that completes the order to an invoice.
 */
package am.ggtaxi.main.ggdriver.ui.simplecounter.server

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.generalorder.dialog.StopAddressInfoBottomSheetDialog
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.orderinvoice.OrderInvoiceFragment
import am.ggtaxi.main.ggdriver.ui.simplecounter.CounterAppTest

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Test

class ServerCounterFragmentTest : CounterAppTest() {

    /** An order in process with a server counter opens it on start: stops, polled fare, wait toggle, swipe to the invoice. */
    @Test
    fun serverCounterShowsStopsPollsFareTogglesWaitAndCompletesToInvoice() {
        signIn()
        val orderId = orderInProcess(
            """{"process":"server","destLat":40.1565,"destLng":44.4934,"stops":[{"lat":40.1860,"lng":44.5148,"note":"Gate 2"}]}"""
        )
        val activity = startApp(DriverMainActivity::class.java)
        fix(40.1811, 44.5136, 1_000)
        val counter = screen(activity, ServerCounterFragment::class.java)
        val view = counter.requireView()

        val stops = view.findViewById<RecyclerView>(R.id.counterStopList)
        // Two rows appear for the single stop given in the body, and the first row is that stop,
        // whose note is shown on tap.
        waitFor { stops.childCount == 2 }
        stops.getChildAt(0).performClick()
        val stop = screen(activity, StopAddressInfoBottomSheetDialog::class.java)
        assertEquals("Opera House", stop.requireView().findViewById<TextView>(R.id.locationAddressNameTv).text.toString())
        assertEquals("Gate 2", stop.requireView().findViewById<TextView>(R.id.additionalInfoTv).text.toString())
        // The sheet is dismissed so that the counter's own views are used again below.
        stop.dismiss()

        val fare = view.findViewById<TextView>(R.id.total_fare_tv)
        // The fare view stays hidden until the first poll answers, so its visibility is waited on
        // along with its text.
        waitFor { fare.visibility == View.VISIBLE && fare.text.toString() == "600 AMD" }

        view.findViewById<View>(R.id.wait_timer_btn).performClick()
        // The wait button's effect is checked through the active order the backend returns rather
        // than through the view.
        waitFor { activeOrder()?.isWaiting == true }

        swipe(view.findViewById(R.id.swipeable_button))
        val invoice = screen(activity, OrderInvoiceFragment::class.java).requireView()
        // The swipe completes the order on the backend, which shows as statusId 5.
        assertEquals(5, orderState(orderId).getInt("statusId"))
        assertEquals("600 AMD", invoice.findViewById<TextView>(R.id.totalFareValueTV).text.toString())
    }
}
