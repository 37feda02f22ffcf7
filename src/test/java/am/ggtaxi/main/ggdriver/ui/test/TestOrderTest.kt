/*
 * Drives a test order through the driver app's screens from start to finish. It opens Settings
 * from a home tile and starts a test order with online payment and promo chosen. It then accepts
 * the offer, swipes through the map and counter screens, and checks the invoice and the driver's
 * return online. Each step waits for the screen or view it needs before touching it, because
 * fragments and lists appear asynchronously. The admin state is checked to show that the driver
 * stays offline and that it holds no order while the mode is on.
 */
package am.ggtaxi.main.ggdriver.ui.test

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.enums.PartnerOrderState
import am.ggtaxi.main.ggdriver.helper.TestOrderHelper
import am.ggtaxi.main.ggdriver.ui.drivermap.DriverMapFragment
import am.ggtaxi.main.ggdriver.ui.home.HomeFragment
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.neworder.NewOrderDialogFragment
import am.ggtaxi.main.ggdriver.ui.orderinvoice.OrderInvoiceFragment
import am.ggtaxi.main.ggdriver.ui.settings.SettingsFragment
import am.ggtaxi.main.ggdriver.ui.simplecounter.CounterAppTest
import am.ggtaxi.main.ggdriver.ui.simplecounter.local.LocalCounterFragment
import am.ggtaxi.main.ggdriver.views.slidebutton.SwipeButton

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TestOrderTest : CounterAppTest() {

    /**
     * Reads the admin state and takes the first driver, so the test assumes the signed-in driver
     * is listed first.
     */
    private fun driver() = admin("GET", "state").getJSONArray("drivers").getJSONObject(0)

    @Test
    fun testOrderRunsLocallyFromSettingsToInvoice() {
        signIn()
        val main = startApp(DriverMainActivity::class.java)
        val home = screen(main, HomeFragment::class.java)
        // The home list fills asynchronously, so the test waits for the tile keyed 11 before
        // looking up its adapter position.
        waitFor { home.homeAdapter!!.currentList.any { it.key == 11 } }
        val tiles = home.requireView().findViewById<RecyclerView>(R.id.recycler_view_home)
        val settingsTile = home.homeAdapter!!.currentList.indexOfFirst { it.key == 11 }
        // A RecyclerView binds holders only for rows laid out on screen, so the test scrolls first
        // and then waits for the holder to exist before clicking it.
        tiles.scrollToPosition(settingsTile)
        waitFor { tiles.findViewHolderForAdapterPosition(settingsTile) != null }
        tiles.findViewHolderForAdapterPosition(settingsTile)!!.itemView.performClick()
        screen(main, SettingsFragment::class.java).requireView().findViewById<View>(R.id.test_mode_card_view).performClick()
        val options = screen(main, TestOrderFragment::class.java).requireView()
        // These two options are what later give the invoice its promo line and the card payment
        // result checked below.
        options.findViewById<View>(R.id.test_online_payment_text_view).performClick()
        options.findViewById<View>(R.id.test_promo_text_view).performClick()
        options.findViewById<View>(R.id.start_test_btn).performClick()

        // Offered like a dispatched order, though the stand-in holds none and the driver is offline.
        waitFor { main.supportFragmentManager.fragments.any { it is NewOrderDialogFragment && it.view != null } }
        assertTrue(AppPreferences(app).isTesting)
        assertFalse(driver().getBoolean("online"))
        val offer = main.supportFragmentManager.fragments.first { it is NewOrderDialogFragment }
        offer.requireView().findViewById<View>(R.id.cl_order_confirm).performClick()

        val map = screen(main, DriverMapFragment::class.java)
        val slider = map.requireView().findViewById<SwipeButton>(R.id.swipeableButton)
        swipe(slider)
        // The second swipe waits until the state flow reports WAITING and the slider is inactive
        // again, so it acts on the next step and not on the first swipe's still-active button.
        waitFor { TestOrderHelper.orderStateInfoFlow.replayCache.lastOrNull()?.orderState == PartnerOrderState.WAITING && !slider.isActive }
        swipe(slider)

        val counter = screen(main, LocalCounterFragment::class.java)
        // A fix stamped with the current time gives the counter a position to price the order
        // from.
        fix(40.1776, 44.5126, System.currentTimeMillis())
        val fare = counter.requireView().findViewById<TextView>(R.id.total_fare_tv)
        // The layout shows 0 until the counter prices the order.
        waitFor { fare.text.isNotEmpty() && fare.text.toString() != "0" }
        // The fare is captured before the order is completed, so the invoice total can be compared
        // with what the driver saw.
        val shown = fare.text.toString()
        swipe(counter.requireView().findViewById(R.id.swipeable_button))

        val invoice = screen(main, OrderInvoiceFragment::class.java).requireView()
        waitFor { invoice.findViewById<RecyclerView>(R.id.invoiceListView).adapter != null }
        // Waiting, distance and promo lines; the total is what the counter showed, the promo taken off once.
        assertEquals(3, invoice.findViewById<RecyclerView>(R.id.invoiceListView).adapter!!.itemCount)
        assertEquals(shown, invoice.findViewById<TextView>(R.id.totalFareValueTV).text.toString())
        // The admin state lists no orders, so the whole run stayed on the device.
        assertEquals(0, admin("GET", "state").getJSONArray("orders").length())
        // The card payment is reported paid a few seconds later, without the backend.
        waitFor { invoice.findViewById<View>(R.id.paymentResultLayout).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.payment_success), invoice.findViewById<TextView>(R.id.paymentStatusTV).text.toString())
        invoice.findViewById<View>(R.id.doneBtn).performClick()

        // "Connect" on home ends the mode and takes the driver online again.
        screen(main, HomeFragment::class.java).requireView().findViewById<View>(R.id.status_connect_btn).performClick()
        // The flag is polled, because going online reaches the admin state asynchronously.
        waitFor { driver().getBoolean("online") }
        assertFalse(AppPreferences(app).isTesting)
    }
}
