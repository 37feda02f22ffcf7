package am.ggtaxi.main.ggdriver.ui.drivermap

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.neworder.OrderAppTest

import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test

class DriverMapFragmentTest : OrderAppTest() {

    /** J16: the accepted order's screen; swipe to arrive (WAITING), swipe to start, and the tariff's server counter opens. */
    @Test
    fun arriveAndStartOpenTheCounter() {
        val main = startOnline()
        val orderId = acceptOrder(main, """{"address":"Opera House","process":"server"}""")
        val view = shown(main, DriverMapFragment::class.java).requireView()
        waitFor { view.findViewById<TextView>(R.id.order_start_dest).text.toString() == "Opera House" }

        swipe(view.findViewById(R.id.swipeableButton))
        waitFor { adminOrder(orderId).getInt("statusId") == 3 }
        swipe(view.findViewById(R.id.swipeableButton))
        waitFor { destination(main) == R.id.serverCounterFragment }
        assertEquals(4, adminOrder(orderId).getInt("statusId"))
    }
}
