/*
 * Follows an accepted order on the driver map. It checks the pickup and end labels, opens the
 * single stop's sheet, then swipes twice: first to mark arrival, then to start the ride. It
 * expects backend status ids 3 and then 4 and navigation to the server counter. startOnline,
 * acceptOrder, shown, destination, adminOrder and swipe come from OrderAppTest.
 */
package am.ggtaxi.main.ggdriver.ui.drivermap

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.generalorder.dialog.StopAddressInfoBottomSheetDialog
import am.ggtaxi.main.ggdriver.ui.neworder.OrderAppTest
import am.ggtaxi.main.ggdriver.views.slidebutton.SwipeButton

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Test

class DriverMapFragmentTest : OrderAppTest() {

    /** The accepted order's screen with its stop; swipe to arrive (WAITING), swipe to start, and the tariff's server counter opens. */
    @Test
    fun arriveAndStartOpenTheCounter() {
        val main = startOnline()
        val orderId = acceptOrder(main, """{"address":"Opera House","process":"server","destLat":40.1473,"destLng":44.3959,
            "stops":[{"lat":40.1914,"lng":44.5153}]}""")
        val view = shown(main, DriverMapFragment::class.java).requireView()
        waitFor { view.findViewById<TextView>(R.id.order_start_dest).text.toString() == "Opera House" }
        // The end label is not in the JSON passed here.
        assertEquals("Airport", view.findViewById<TextView>(R.id.order_end_dest).text.toString())

        val stops = view.findViewById<RecyclerView>(R.id.orderStopList)
        waitFor { stops.childCount == 1 }
        stops.getChildAt(0).performClick()
        val stop = shown(main, StopAddressInfoBottomSheetDialog::class.java)
        // The stop was sent with coordinates only, yet the sheet shows a place name.
        assertEquals("Cascade", stop.requireView().findViewById<TextView>(R.id.locationAddressNameTv).text.toString())
        stop.dismiss()
        // Waits until the map is the current destination again so the sheet is gone before
        // swiping.
        waitFor { destination(main) == R.id.driverMapFragment }

        val slider: SwipeButton = view.findViewById(R.id.swipeableButton)
        swipe(slider)
        // Arrived: the slider comes back for the next step.
        waitFor { adminOrder(orderId).getInt("statusId") == 3 && !slider.isActive }
        swipe(slider)
        waitFor { destination(main) == R.id.serverCounterFragment }
        // Status 4 is checked after the counter opens, once the start has been sent.
        assertEquals(4, adminOrder(orderId).getInt("statusId"))
    }
}
