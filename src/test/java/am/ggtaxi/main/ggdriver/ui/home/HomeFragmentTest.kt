/*
 * Exercises the home screen. It checks tile values and their navigation, connecting and
 * disconnecting, the stats link, towards addresses, the background-location button and a
 * data-share dialog on an MTS SIM. The helpers look up HomeFragment in the nav host on every call,
 * so they always read the current view. Driver state comes from admin "state", and the connection
 * status from the last posted notification.
 */
package am.ggtaxi.main.ggdriver.ui.home

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.BuildConfig
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.repository.partneraddress.PartnerAddressRepository
import am.ggtaxi.main.ggdriver.enums.PermissionMode
import am.ggtaxi.main.ggdriver.ui.home.dialog.PartnerAddressesBottomSheetFragment
import am.ggtaxi.main.ggdriver.ui.locationpermission.LocationPermissionActivity
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import android.app.AlertDialog
import android.app.NotificationManager
import android.view.View
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class HomeFragmentTest : AppTest() {

    private lateinit var activity: DriverMainActivity

    private fun driver() = admin("GET", "state").getJSONArray("drivers").getJSONObject(0)

    /**
     * Null when the controller has no current destination.
     */
    private fun destination() = Navigation.findNavController(activity, R.id.main_nav_host_fragment).currentDestination?.id

    private fun home() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    private fun <T : View> view(id: Int): T = home().requireView().findViewById(id)

    /** The home tile whose title is the string [title]. */
    private fun tile(title: Int): View? {
        val list = view<RecyclerView>(R.id.recycler_view_home)
        // Only laid-out children are searched, so a tile scrolled off screen gives null.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.home_item_text_pr).text == app.getString(title) }
    }

    private fun tileValue(title: Int) = tile(title)?.findViewById<TextView>(R.id.home_item_text_sec)?.text?.toString()

    /** The text of the connection-status notification the app posts. */
    private fun statusNotificationText() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .last().contentView.apply(app, null).findViewById<TextView>(R.id.connection_info_notification_tv).text.toString()

    private fun start() {
        signIn()
        activity = startApp(DriverMainActivity::class.java)
        // Waits for both the home destination and the balance tile, so later tile lookups find a
        // laid-out list.
        waitFor { destination() == R.id.homeFragment && tile(R.string.balance) != null }
    }

    @Test
    fun tilesShowLiveDataAndOpenTheirPages() {
        start()
        // The seeded balance of 5000 shown with its currency.
        waitFor { tileValue(R.string.balance) == "5000 AMD" }
        assertEquals("0 orders", tileValue(R.string.stats))
        assertEquals("Cash", tileValue(R.string.payment_title))
        assertEquals("2", tileValue(R.string.shuttle))
        tile(R.string.balance)!!.performClick()
        waitFor { destination() == R.id.balanceFragment }
    }

    @Test
    fun connectAndDisconnectChangeTheDriverStatus() {
        start()
        view<View>(R.id.status_connect_btn).performClick()
        // Waiting also for the disabled connect button makes sure the screen has switched, not
        // only the backend.
        waitFor { driver().getBoolean("online") && !view<View>(R.id.status_connect_btn).isEnabled }
        assertEquals(app.getString(R.string.status_connected), statusNotificationText())
        view<View>(R.id.status_disconnect_btn).performClick()
        waitFor { !driver().getBoolean("online") && !view<View>(R.id.status_disconnect_btn).isEnabled }
        assertEquals(app.getString(R.string.status_disconnected), statusNotificationText())
    }

    @Test
    fun statsTileOpensTheStatsPageInACustomTab() {
        start()
        tile(R.string.stats)!!.performClick()
        var url: String? = null
        waitFor { url = shadowOf(app).nextStartedActivity?.dataString; url != null }
        // url is the failure message. The prefix fixes driver 1 and completed=0, and lang can be
        // any value.
        assertTrue(url, url!!.startsWith(BuildConfig.API_URL + "stats/view?driver=1&completed=0&lang="))
    }

    @Test
    fun towardsActivateOnAFavouriteAndDeactivate() {
        signIn()
        runBlocking {
            // The favourite is added before the app starts so the sheet lists it when opened.
            GlobalContext.get().get<PartnerAddressRepository>().addFavorite("Gym", 44.5153, 40.1914, "Cascade", "", 0)
        }
        activity = startApp(DriverMainActivity::class.java)
        // A lambda, so each call reads the current label.
        val address = { view<TextView>(R.id.towardAddressTv).text.toString() }
        waitFor { destination() == R.id.homeFragment && address() == app.getString(R.string.towards_addresses) }
        view<View>(R.id.towardsLayout).performClick()
        lateinit var sheet: PartnerAddressesBottomSheetFragment
        waitFor {
            // Keeps waiting (returns false) until the sheet exists and its list has a row.
            sheet = home().childFragmentManager.fragments.filterIsInstance<PartnerAddressesBottomSheetFragment>().firstOrNull()
                ?: return@waitFor false
            (sheet.view?.findViewById<RecyclerView>(R.id.addressesRecyclerView)?.childCount ?: 0) > 0
        }
        sheet.requireView().findViewById<RecyclerView>(R.id.addressesRecyclerView).getChildAt(0).performClick()
        // Confirms activation in the dialog that choosing the address opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { address() == "Cascade" && view<View>(R.id.timerLayout).visibility == View.VISIBLE }
        // One second of looper time lets the towards timer tick before deactivating.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        view<View>(R.id.towardsLayout).performClick()
        // Deactivation puts back the placeholder text.
        waitFor { address() == app.getString(R.string.towards_addresses) }
    }

    @Test
    fun backgroundLocationButtonOpensThePermissionScreen() {
        start()
        view<View>(R.id.status_connect_btn).performClick()
        // The button is awaited only after connecting.
        waitFor { view<View>(R.id.locationPermissionButton).visibility == View.VISIBLE }
        view<View>(R.id.locationPermissionButton).performClick()
        val screen = follow(LocationPermissionActivity::class.java)
        // The mode travels as the enum's ordinal; -1 means the extra is missing.
        assertEquals(PermissionMode.BACKGROUND.ordinal, screen.intent.getIntExtra("permission_mode", -1))
    }

    @Test
    fun vivaPromoOnAnMtsSimOpensTheDataShareDialog() {
        // The SIM must be set before start so the home screen sees it on first load.
        mtsSim()
        start()
        waitFor { destination() == R.id.dataShareDialog }
    }
}
