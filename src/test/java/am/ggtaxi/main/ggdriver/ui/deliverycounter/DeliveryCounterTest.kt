/*
 * Covers both delivery counters. Each test starts the main screen with a tariff-21 order already
 * in process. The server counter shows a fare polled from the backend, and the local counter shows
 * the order's own fare estimate. Each test uses CounterAppTest's orderInProcess, feeds a fix,
 * checks the drop-off address, then swipes and expects OrderInvoiceFragment.
 */
package am.ggtaxi.main.ggdriver.ui.deliverycounter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.deliverycounter.local.DeliveryLocalCounterFragment
import am.ggtaxi.main.ggdriver.ui.deliverycounter.server.DeliveryServerCounterFragment
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.orderinvoice.OrderInvoiceFragment
import am.ggtaxi.main.ggdriver.ui.simplecounter.CounterAppTest

import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test

/** A delivery order (tariff 21) in process opens the delivery counter its tariff's counter.process names. */
class DeliveryCounterTest : CounterAppTest() {

    /**
     * A JSON fragment without braces. It is spliced after "process" so each test builds
     * {"process":…,"tariffId":21,…}.
     */
    private val delivery = """"tariffId":21,"destLat":40.1565,"destLng":44.4934,"destAddress":"Railway Station""""

    @Test
    fun deliveryServerCounterShowsDropOffPollsFareAndCompletesToInvoice() {
        signIn()
        orderInProcess("""{"process":"server",$delivery}""")
        val activity = startApp(DriverMainActivity::class.java)
        // A position is fed in before the counter screen is awaited.
        fix(40.1811, 44.5136, 1_000)
        val view = screen(activity, DeliveryServerCounterFragment::class.java).requireView()
        assertEquals("Railway Station", view.findViewById<TextView>(R.id.locationAddressNameTv).text.toString())

        val fare = view.findViewById<TextView>(R.id.total_fare_tv)
        // The fare view may appear before its text is set, so the wait needs both visibility and
        // "500 AMD".
        waitFor { fare.visibility == View.VISIBLE && fare.text.toString() == "500 AMD" }

        swipe(view.findViewById(R.id.swipeableButton))
        val invoice = screen(activity, OrderInvoiceFragment::class.java).requireView()
        // The invoice must carry the same total the counter last showed.
        assertEquals("500 AMD", invoice.findViewById<TextView>(R.id.totalFareValueTV).text.toString())
    }

    @Test
    fun deliveryLocalCounterShowsTheFixedFareAndCompletesToInvoice() {
        signIn()
        // orderInProcess's result is not used. The estimate is read from activeOrder(), and both
        // !! fail the test if there is no active order or no estimate.
        val estimate = orderInProcess("""{"process":"local",$delivery}""").let { activeOrder()!!.fareEstimate!! }
        val activity = startApp(DriverMainActivity::class.java)
        fix(40.1811, 44.5136, 1_000)
        val view = screen(activity, DeliveryLocalCounterFragment::class.java).requireView()
        assertEquals("Railway Station", view.findViewById<TextView>(R.id.locationAddressNameTv).text.toString())

        val fare = view.findViewById<TextView>(R.id.total_fare_tv)
        // toInt truncates, so an estimate of 1234.9 would show as "1234 AMD".
        waitFor { fare.text.toString() == "${estimate.toInt()} AMD" }

        swipe(view.findViewById(R.id.swipeableButton))
        screen(activity, OrderInvoiceFragment::class.java)
    }
}
