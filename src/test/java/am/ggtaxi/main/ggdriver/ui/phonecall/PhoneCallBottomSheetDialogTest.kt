/*
 * Checks the call flow of an accepted order: the map screen's call button opens a bottom sheet of
 * numbers, and tapping its single row starts a dial intent with the customer's number.
 */
package am.ggtaxi.main.ggdriver.ui.phonecall

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.drivermap.DriverMapFragment
import am.ggtaxi.main.ggdriver.ui.neworder.OrderAppTest

import android.Manifest
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PhoneCallBottomSheetDialogTest : OrderAppTest() {

    /** The driver map's call button lists the customer's number; tapping it opens the dialer. */
    @Test
    fun callOpensTheDialerWithTheCustomersNumber() {
        // The permission is granted up front so the app does not stop at a permission request
        // before reaching the dialer.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val main = startOnline()
        acceptOrder(main)
        val call = shown(main, DriverMapFragment::class.java).requireView().findViewById<View>(R.id.call_button)
        // The listener is attached only once the order has loaded, so a click made earlier would
        // do nothing.
        waitFor { call.hasOnClickListeners() }
        call.performClick()

        val numbers = shown(main, PhoneCallBottomSheetDialog::class.java).requireView().findViewById<RecyclerView>(R.id.phoneNumberRV)
        waitFor { numbers.childCount == 1 }
        numbers.getChildAt(0).performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL with a tel: URI only fills in the dialer and does not place the call.
        assertEquals("tel:+37499111111", dial.data.toString())
    }
}
