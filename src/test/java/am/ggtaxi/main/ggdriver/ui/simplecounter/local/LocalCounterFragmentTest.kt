/*
 * Checks that the on-device counter turns GPS fixes into distance and fare, then completes the
 * order to an invoice showing the same fare. The order is put in process through the base class
 * before the app starts, so the app opens straight on the counter.
 */
package am.ggtaxi.main.ggdriver.ui.simplecounter.local

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.orderinvoice.OrderInvoiceFragment
import am.ggtaxi.main.ggdriver.ui.simplecounter.CounterAppTest

import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test

class LocalCounterFragmentTest : CounterAppTest() {

    /** The device counts the fare from the fixes it gets (3.5 km: base 600 + 2 started km past 2 free ones), then completes to the invoice. */
    @Test
    fun localCounterPricesTheDrivenDistanceAndCompletesToInvoice() {
        signIn()
        orderInProcess("""{"process":"local"}""")
        val activity = startApp(DriverMainActivity::class.java)
        // This first fix is sent before the counter screen is looked up, and it serves as the
        // start point.
        fix(40.1811, 44.5136, 1_000)
        val view = screen(activity, LocalCounterFragment::class.java).requireView()
        fix(40.1814, 44.5136, 7_000)
        // The fixes are 6 s apart, beyond the 5 s spacing the provider needs, so none is dropped;
        // the latitude jump from 40.1814 to 40.2129 carries nearly all of the distance.
        fix(40.2129, 44.5136, 13_000)

        val distance = view.findViewById<TextView>(R.id.distance_tv)
        val fare = view.findViewById<TextView>(R.id.total_fare_tv)
        waitFor { distance.text.toString() == "3.5" && fare.text.toString() == "800 AMD" }

        // Swiping completes the order, after which the invoice repeats the counted fare.
        swipe(view.findViewById(R.id.swipeable_button))
        val invoice = screen(activity, OrderInvoiceFragment::class.java).requireView()
        assertEquals("800 AMD", invoice.findViewById<TextView>(R.id.totalFareValueTV).text.toString())
    }
}
