/*
 * Drives the payment screen end to end against the backend. It signs in, gives the device a
 * location, opens the payment tile, adds a card through the partner bank method and its pay page,
 * then deletes the card, checking both the list and the backend's admin state. The screen and tile
 * helpers pass the base class the one activity this test starts, so activity must be set before
 * either is called.
 */
package am.ggtaxi.main.ggdriver.ui.payment

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import java.net.URL

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class PaymentFragmentTest : AppTest() {

    private lateinit var activity: DriverMainActivity

    private fun <T : Fragment> screen(type: Class<T>) = screen(activity, type)

    private fun tile(title: Int) = tile(activity, title)

    /**
     * Reads the first driver's cards from the backend's admin state, so the list is checked
     * against what the backend holds rather than against app state.
     */
    private fun cards() = admin("GET", "state").getJSONArray("drivers").getJSONObject(0).getJSONArray("cards")

    @Test
    fun paymentTileAddsACardThroughTheBankPageAndDeletesIt() {
        signIn()
        activity = startApp(DriverMainActivity::class.java)
        // The methods on offer depend on where the driver is.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 40.1776; longitude = 44.5126; accuracy = 5f; time = System.currentTimeMillis()
                // Setting elapsedRealtimeNanos to now keeps the fix from looking stale to code
                // that checks its age.
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        waitFor { tile(R.string.payment_title) != null }
        tile(R.string.payment_title)!!.performClick()
        val page = screen(PaymentFragment::class.java).requireView()
        val list = page.findViewById<RecyclerView>(R.id.addPaymentsRecyclerView)
        waitFor { page.findViewById<View>(R.id.homeProgressId).visibility == View.GONE }
        // The count is read only after the progress indicator is gone, so zero means no saved
        // cards rather than a load still in flight.
        assertEquals(0, list.adapter!!.itemCount)

        // Two methods: the chooser; method 2 shows the bank's notice before its page opens.
        page.findViewById<View>(R.id.addPaymentBtn).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("Bank card", "Partner bank card"), chooser.items.map { it.toString() })
        // Index 1 is the second item, "Partner bank card", which is the method that shows the
        // bank's notice.
        chooser.clickOnItem(1)
        val notice = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.ameria_payment_dialog), shadowOf(notice).message.toString())
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var tab: android.content.Intent? = null
        // Polls until the app starts an activity for a result whose data holds "/pay/", keeping
        // that intent for the result sent back below.
        waitFor { tab = shadowOf(activity).nextStartedActivityForResult?.intent; tab?.dataString?.contains("/pay/") == true }

        // The bank's page adds the card; closing the tab reloads the list.
        URL(tab!!.dataString).readText()
        // RESULT_CANCELED is what closing the tab returns, and the list still reloads, which the
        // next wait depends on.
        shadowOf(activity).receiveResult(tab, Activity.RESULT_CANCELED, null)
        waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        val card = cards().getJSONObject(0)
        assertEquals("VISA", list.getChildAt(0).findViewById<TextView>(R.id.name_text_view).text.toString())
        assertEquals(card.getString("cardNumber"), list.getChildAt(0).findViewById<TextView>(R.id.desc_text_view).text.toString())

        // The row's action icon deletes the card, and the wait requires both the backend and the
        // adapter to reach zero.
        list.getChildAt(0).findViewById<View>(R.id.action_image_view).performClick()
        waitFor { cards().length() == 0 && list.adapter!!.itemCount == 0 }
    }
}
