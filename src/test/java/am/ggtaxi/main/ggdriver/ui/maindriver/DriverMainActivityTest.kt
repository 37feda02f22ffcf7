/*
 * Runs DriverMainActivity under Robolectric against a backend that the tests drive and inspect
 * through admin calls. Each test checks one thing the main screen does: connect the socket, start
 * the background service and register the push token, route to the right screen, show the update
 * banner, or handle a partner lock. Tests sign in, start the activity, then poll backend state or
 * views with waitFor. Some tests put the backend back at the end, by cancelling the order or
 * lowering the version, so later tests start from the same state.
 */
package am.ggtaxi.main.ggdriver.ui.maindriver

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.service.gg.GGBackgroundService
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity

import android.app.AlertDialog
import android.content.Intent
import android.view.View

import androidx.navigation.Navigation

import com.google.firebase.messaging.FirebaseMessaging

import io.intercom.android.sdk.push.IntercomPushClient

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class DriverMainActivityTest : AppTest() {

    /**
     * Fetches a fresh "state" snapshot on every call, so each waitFor poll sees current values and
     * not a JSON object read earlier.
     */
    private fun driver() = admin("GET", "state").getJSONArray("drivers").getJSONObject(0)

    @Test
    fun mainScreenConnectsSocketStartsServiceAndRegistersPushToken() {
        signIn()
        startApp(DriverMainActivity::class.java)
        // The same token must reach both the backend's "push" field and IntercomPushClient, so it
        // is read once here and compared against both.
        val token = FirebaseMessaging.getInstance().token.result
        // Both conditions are polled together because the socket connection and the token upload
        // can finish in either order.
        waitFor { driver().getBoolean("connected") && driver().optString("push") == token }
        assertEquals(token, IntercomPushClient.pushToken)
        assertTrue(services.containsKey(GGBackgroundService::class.java.name))
    }

    @Test
    fun acceptedOrderRoutesToDriverMap() {
        signIn()
        val id = admin("POST", "orders").getInt("orderId")
        // The order is accepted through the repository before the activity starts, so at launch
        // the activity must route to the driver map by itself and not show home.
        runBlocking { GlobalContext.get().get<SimpleOrderRepository>().acceptOrder(id) }
        val activity = startApp(DriverMainActivity::class.java)
        val nav = Navigation.findNavController(activity, R.id.main_nav_host_fragment)
        waitFor { nav.currentDestination?.id == R.id.driverMapFragment }
        // Cancels the order so that no accepted order is left for later tests.
        admin("POST", "orders/$id/cancel")
    }

    @Test
    fun pushTapOpensTheNotificationsPage() {
        signIn()
        // Starts IntroActivity with title and body extras, as a tapped push would; follow is
        // expected to return the DriverMainActivity that the intro opens next.
        Robolectric.buildActivity(IntroActivity::class.java, Intent().putExtra("title", "News").putExtra("body", "Read me")).setup()
        val activity = follow(DriverMainActivity::class.java)
        val nav = Navigation.findNavController(activity, R.id.main_nav_host_fragment)
        waitFor { nav.currentDestination?.id == R.id.notificationFragment }
    }

    @Test
    fun requiredNewerVersionShowsUpdateBanner() {
        // Sets latest and min to the same value, so the update is required and not only offered;
        // it runs before signIn so the check at start already sees it.
        admin("POST", "version", """{"latest":"240604002","min":"240604002"}""")
        signIn()
        val activity = startApp(DriverMainActivity::class.java)
        val banner = activity.findViewById<View>(R.id.update_application_view)
        waitFor { banner.visibility == View.VISIBLE }
        banner.findViewById<View>(R.id.appUpdateBtn).performClick()
        // The update button must open the app's own store listing through a market URI;
        // shadowOf(app) records the activity that was started.
        assertEquals("market://details?id=am.ggtaxi.main.ggdriver", shadowOf(app).nextStartedActivity.dataString)
        // Lowers the version again so later tests do not get the banner.
        admin("POST", "version", """{"latest":"240604001","min":"240604001"}""")
    }

    @Test
    fun lockedPartnerSeesMessageGoesOfflineAndConnectsAfterTheLock() {
        signIn()
        val activity = startApp(DriverMainActivity::class.java)
        // Right after start the connect button can be missing or disabled, so the test waits for
        // it before clicking.
        waitFor { activity.findViewById<View>(R.id.status_connect_btn)?.isEnabled == true }
        val connect = activity.findViewById<View>(R.id.status_connect_btn)
        connect.performClick()
        val prefs = GlobalContext.get().get<AppPreferences>()
        // Both the backend and the local preference must report online before the lock, so the
        // later change to offline is a real change.
        waitFor { driver().getBoolean("online") && prefs.connectionStatus }
        admin("POST", "lock", """{"seconds":2,"message":"Locked for a test"}""")
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Locked for a test", shadowOf(dialog).message.toString())
        // While locked, the app clears its connection status and disables the connect button.
        waitFor { !prefs.connectionStatus && !connect.isEnabled }
        waitFor { !dialog.isShowing }
        // The lock's end comes from the dispatcher; its empty message closes at once, and the
        // driver goes online again.
        waitFor { connect.isEnabled && ShadowAlertDialog.getLatestAlertDialog() !== dialog }
        // The dialog that replaced the lock dialog is closed as well, so no message stays on
        // screen.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        connect.performClick()
        // Going online again shows that the lock no longer blocks the driver.
        waitFor { driver().getBoolean("online") }
    }
}
