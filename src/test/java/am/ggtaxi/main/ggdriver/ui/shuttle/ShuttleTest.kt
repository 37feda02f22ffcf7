/*
 * Runs the shuttle flow against the backend: opening the list from a home tile, viewing a route,
 * accepting, reporting arrival, verifying passengers by pair code and finishing the trip. Each
 * step is checked against the shuttle's statusId in the admin state, and across the two tests that
 * statusId is seen at 2, 3, 4 and 5. current and await read whatever the nav host shows last, so
 * every step waits for the expected fragment before touching its views. The second test builds on
 * arrivedAtFirstShuttle and verify to carry the trip to completion.
 */
package am.ggtaxi.main.ggdriver.ui.shuttle

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.BuildConfig
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.ui.home.HomeFragment
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.shuttle.adapter.ShuttleListAdapter
import am.ggtaxi.main.ggdriver.ui.shuttle.dialog.ShuttleRouteFragment
import am.ggtaxi.main.ggdriver.ui.shuttleorder.ShuttleOrderFragment

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

import java.net.URI

import standin.Backend

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class ShuttleTest : AppTest() {

    private lateinit var main: DriverMainActivity

    /** Each test takes a shuttle of its own: a fresh stand-in offers the seeded ones again. */
    @Before
    fun freshBackend() {
        // The backend restarts on the ports read from BuildConfig, so the app's configured base
        // and socket URLs still reach it.
        backend.close()
        backend = Backend.start(URI(BuildConfig.NEW_BASE_URL).port, URI(BuildConfig.SOCKET_URL).port)
    }

    /**
     * The last child of the nav host's fragment manager is taken as the screen on top, and the
     * result is null before the nav host exists.
     */
    private fun current(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
        ?.childFragmentManager?.fragments?.lastOrNull()

    private inline fun <reified T : Fragment> await(): T {
        runCatching { waitFor { current() is T } }
            .onFailure { throw AssertionError("no ${T::class.simpleName}: the app shows ${current()}", it) }
        return current() as T
    }

    /** Clicks [id] (or the row itself) in the row of [list] at [position] once the list shows it. */
    private fun clickRow(list: RecyclerView, position: Int, id: Int? = null) {
        // A view holder exists only once its row is laid out, so this wait keeps the click from
        // landing on null.
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById(id)).performClick()
    }

    /**
     * first throws if no shuttle has this id, which fails the test at once.
     */
    private fun stateOf(shuttleId: Int): JSONObject = admin("GET", "state").getJSONArray("shuttles").let { all ->
        (0 until all.length()).map { all.getJSONObject(it) }.first { it.getInt("shuttleId") == shuttleId }
    }

    /** A GPS fix where the driver stands, as the background service receives it. */
    private fun locate(lat: Double, lng: Double) = shadowOf(app.getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix goes to the LocationManager shadow, so it reaches any listeners the app
            // registered there.
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
        })

    /** Signs in, starts the app and opens the shuttle list through its home tile. */
    private fun openShuttles(): RecyclerView {
        signIn()
        main = startApp(DriverMainActivity::class.java)
        val home = await<HomeFragment>()
        // The shuttle entry is found by key 9 in the adapter's list rather than by its title, and
        // its index gives the row to click.
        waitFor { home.homeAdapter!!.currentList.any { it.key == 9 } }
        clickRow(home.requireView().findViewById(R.id.recycler_view_home), home.homeAdapter!!.currentList.indexOfFirst { it.key == 9 })
        return await<ShuttleFragment>().requireView().findViewById(R.id.recycler_view)
    }

    @Test
    fun shuttleListShowsRouteAndAccepts() {
        val list = openShuttles()

        clickRow(list, 0, R.id.shuttle_show_route)
        val route = await<ShuttleRouteFragment>()
        val plugin = route.requireView().findViewById<MapView>(R.id.shuttle_map_id).annotations
        // single() fails on zero or several, so there must be exactly one polyline manager holding
        // one line, whose five points are the drawn route.
        val line = plugin.annotationManagers.filterIsInstance<PolylineAnnotationManager>().single().annotations.single()
        assertEquals(5, line.points.size)
        // Point annotations are summed across all point managers, so two markers pass however they
        // are split between managers.
        assertEquals(2, plugin.annotationManagers.filterIsInstance<PointAnnotationManager>().sumOf { it.annotations.size })
        route.requireView().findViewById<View>(R.id.closeRouteDialog).performClick()

        await<ShuttleFragment>()
        // The first item is read before accepting, so its dispatchTime can be compared with the
        // value the app stores.
        val first = (list.adapter as ShuttleListAdapter).currentList[0]
        clickRow(list, 0, R.id.shuttle_accept)
        val order = await<ShuttleOrderFragment>()
        assertEquals(2, stateOf(1).getInt("statusId"))
        assertEquals(first.dispatchTime, AppPreferences(app).shuttleDispatchTime)
        // The verify layout stays hidden until arrival is reported.
        assertEquals(View.GONE, order.requireView().findViewById<View>(R.id.shuttle_verify_layout).visibility)
    }

    /** Accepts the first shuttle of the list and reports the driver's arrival at its start. */
    private fun arrivedAtFirstShuttle(): ShuttleOrderFragment {
        val list = openShuttles()
        clickRow(list, 0, R.id.shuttle_accept)
        val order = await<ShuttleOrderFragment>()
        // The same buttonContainer reports arrival here and later moves the trip on.
        order.view!!.findViewById<View>(R.id.buttonContainer).performClick()
        waitFor { order.view!!.findViewById<View>(R.id.shuttle_verify_layout).visibility == View.VISIBLE }
        assertEquals(3, stateOf(1).getInt("statusId"))
        return order
    }

    private fun ShuttleOrderFragment.verify(code: String): AlertDialog {
        // The dialog on top before sending is kept, so the wait ends only on a different dialog
        // that is showing, compared by identity.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        view!!.findViewById<EditText>(R.id.verify_edit_text).setText(code)
        view!!.findViewById<View>(R.id.verify_btn).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun shuttleTripVerifiesPassengersAndCompletes() {
        // Waze is installed and chosen as the driver's map app.
        val waze = ResolveInfo().apply {
            // Only the package and activity name are set, which is enough for this resolve info to
            // match the geo: intent.
            activityInfo = ActivityInfo().apply { packageName = "com.waze"; name = "com.waze.FreeMapAppActivity" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:44.1545,40.154545")), waze)
        SharedPreferenceHelper.storeStringInPreference("mapChoose", "com.waze")
        // With a stored choice and mapChecked set, the navigation button goes straight to Waze
        // without asking.
        SharedPreferenceHelper.storeBooleanInPreference("mapChecked", true)
        val order = arrivedAtFirstShuttle()
        order.view!!.findViewById<View>(R.id.shuttle_navigation_button).performClick()
        assertEquals("https://waze.com/ul?ll=40.1776,44.5126&navigate=yes", shadowOf(app).nextStartedActivity.dataString)
        order.view!!.findViewById<View>(R.id.support_btn).performClick()
        waitFor { Intercom.client().presentedSpace == IntercomSpace.Home }

        val button = order.view!!.findViewById<View>(R.id.buttonContainer)
        val seats = order.view!!.findViewById<TextView>(R.id.not_reached_users_count)
        assertEquals("Seats not reached: 3", seats.text.toString())
        // The finishing button stays disabled while any seat remains unverified.
        assertFalse(button.isEnabled)

        // A wrong pair code is refused and verifies no one.
        val wrong = order.verify("9999")
        assertEquals(app.getString(R.string.wrong_shuttle_verify_code), shadowOf(wrong).message.toString())
        wrong.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the wrong code, every pair code still holds 1, which shows that none was used.
        stateOf(1).getJSONObject("pairCodes").let { codes -> codes.keys().forEach { assertEquals(1, codes.getInt(it)) } }

        // Each pair code the backend issued is sent in turn, and each one answers with a cash
        // dialog reading 1500.0 AMD; once the loop ends, no seats remain unreached.
        stateOf(1).getJSONObject("pairCodes").keys().forEach { code ->
            val cash = order.verify(code)
            assertEquals("1500.0 AMD", shadowOf(cash).message.toString())
            cash.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        assertEquals("Seats not reached: 0", seats.text.toString())
        assertTrue(button.isEnabled)

        button.performClick()
        // The second press is made only once the button is clickable again after the first.
        waitFor { stateOf(1).getInt("statusId") == 4 && button.isClickable }
        locate(40.1473, 44.3959)
        button.performClick()
        // The final press asks for confirmation, and accepting it ends the trip, returns to home
        // and leaves statusId at 5.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await<HomeFragment>()
        assertEquals(5, stateOf(1).getInt("statusId"))
    }
}
