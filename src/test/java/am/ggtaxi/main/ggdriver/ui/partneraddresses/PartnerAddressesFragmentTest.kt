/*
 * Tests the driver's saved addresses under Settings. A place is picked in AddressMapActivity by
 * reverse geocoding, by dragging the map or by search, and saved as home or as a favourite; a
 * favourite is then renamed, moved and deleted. The screen starts the picker for a result; pick
 * builds the picker from the recorded intent, runs it and hands its result back with
 * receiveResult. A simulated GPS fix gives the picker its starting point. Results are checked in
 * the list and in the backend through PartnerAddressRepository.
 */
package am.ggtaxi.main.ggdriver.ui.partneraddresses

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.geocode.ResultData
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import am.ggtaxi.main.ggdriver.domain.repository.partneraddress.PartnerAddressRepository
import am.ggtaxi.main.ggdriver.location.FusedLocationManager
import am.ggtaxi.main.ggdriver.ui.addresses.AddressMapActivity
import am.ggtaxi.main.ggdriver.ui.addresses.dialog.AddressSearchBottomSheetDialog
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.partneraddresses.dialog.FavoriteActionsBottomSheetFragment
import am.ggtaxi.main.ggdriver.ui.settings.SettingsFragment

import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlertDialog

class PartnerAddressesFragmentTest : AppTest() {

    private lateinit var activity: DriverMainActivity

    private fun <T : Fragment> screen(type: Class<T>) = screen(activity, type)

    private fun tile(title: Int) = tile(activity, title, scrolled = true)

    /** Signs in, starts the app at Central Square and opens Settings → Addresses. */
    private fun openAddresses(): PartnerAddressesFragment {
        signIn()
        activity = startApp(DriverMainActivity::class.java)
        // Both the wall-clock time and the elapsed-realtime field are set to now, so the fix
        // carries current times.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.1776; longitude = 44.5126; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        // The fix is fed through the shadow LocationManager; openAddresses then waits until
        // FusedLocationManager reports a last location before it opens Settings.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        waitFor { FusedLocationManager.getLastKnownLocation() != null && tile(R.string.settings) != null }
        tile(R.string.settings)!!.performClick()
        screen(SettingsFragment::class.java).requireView().findViewById<View>(R.id.addresses_card_view).performClick()
        return screen(PartnerAddressesFragment::class.java)
    }

    /** Follows the map picker the screen opened, lets [choose] set the place, confirms and hands the result back. */
    private fun pick(choose: (AddressMapActivity, TextView) -> Unit): ResultData {
        var request: ShadowActivity.IntentForResult? = null
        // Polls until the screen has recorded a start-for-result; the request is kept for its
        // intent and for receiveResult.
        waitFor { request = shadowOf(activity).nextStartedActivityForResult; request != null }
        // setup creates, starts and resumes the picker with the exact intent the screen sent.
        val picker = Robolectric.buildActivity(AddressMapActivity::class.java, request!!.intent).setup().get()
        choose(picker, picker.findViewById(R.id.addressView))
        picker.findViewById<View>(R.id.confirmAddress).performClick()
        val result = shadowOf(picker).resultIntent
        // Passes the picker's result code and intent back to the main activity, as if the picker
        // had finished.
        shadowOf(activity).receiveResult(request!!.intent, shadowOf(picker).resultCode, result)
        // getSerializableExtra(String) is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        return result.getSerializableExtra("location_data") as ResultData
    }

    /** Drags the map down by [dy] pixels, in finger strokes that stay on the screen. */
    private fun drag(map: View, dy: Float) {
        // For 3370 px: ceil(3370 / 380) = 9 strokes, each moving 3370 / 9 ≈ 374.4 px.
        val strokes = Math.ceil(dy / 380.0).toInt()
        repeat(strokes) {
            val start = SystemClock.uptimeMillis()
            // Every event in a stroke shares the stroke's downTime; x stays at 160 and y is offset
            // from 50.
            fun touch(action: Int, y: Float) =
                MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, 160f, 50 + y, 0).also {
                    map.dispatchTouchEvent(it)
                    // Each event is recycled once dispatched and is not used again.
                    it.recycle()
                }
            touch(MotionEvent.ACTION_DOWN, 0f)
            // Ten move steps per stroke give the map a gradual drag, not one jump.
            for (i in 1..10) touch(MotionEvent.ACTION_MOVE, dy / strokes * i / 10)
            touch(MotionEvent.ACTION_UP, dy / strokes)
        }
    }

    /**
     * Reads the names from the attached rows only.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.addressTv).text.toString() }

    /** The driver's favourites as the stand-in holds them (GET partners/accounts/favourites). */
    private fun favourites() = runBlocking {
        (GlobalContext.get().get<PartnerAddressRepository>().getFavorites() as Success).data!!
    }

    /** Taps the list's first favourite and then the action row [row] of the sheet it opens. */
    private fun action(addresses: PartnerAddressesFragment, row: Int) {
        // Always taps the first row; these tests keep a single favourite.
        addresses.requireView().findViewById<RecyclerView>(R.id.addressesRecyclerView).getChildAt(0).performClick()
        var sheet: FavoriteActionsBottomSheetFragment? = null
        waitFor {
            // lastOrNull picks the newest sheet, in case an earlier one is still in the fragment
            // manager.
            sheet = addresses.childFragmentManager.fragments.filterIsInstance<FavoriteActionsBottomSheetFragment>().lastOrNull()
            sheet?.view != null
        }
        // In these tests view1 opens the rename dialog, view2 opens the map picker to move the
        // favourite, and view3 deletes it.
        sheet!!.requireView().findViewById<View>(row).performClick()
    }

    @Test
    fun placeFoundOnTheMapIsSavedAsHome() {
        val addresses = openAddresses()
        // The home card opens the picker for the home address.
        addresses.requireView().findViewById<View>(R.id.homeAddressesCardView).performClick()
        val picked = pick { picker, address ->
            // My location, reverse geocoded; then the map dragged ~0.014° north (zoom 17, mdpi)
            waitFor { address.text.toString() == "Central Square" }
            drag(picker.findViewById(R.id.mapView), 3370f)
            waitFor { address.text.toString() == "Cascade" }
            picker.findViewById<View>(R.id.searchAddress).performClick()
            var sheet: AddressSearchBottomSheetDialog? = null
            waitFor {
                sheet = picker.supportFragmentManager.fragments.filterIsInstance<AddressSearchBottomSheetDialog>().firstOrNull()
                sheet?.view != null
            }
            // Typing "Opera" starts the place search, which is expected to return exactly one row.
            sheet!!.requireView().findViewById<EditText>(R.id.autoCompleteET).setText("Opera")
            val places = sheet!!.requireView().findViewById<RecyclerView>(R.id.placesListView)
            waitFor { places.childCount == 1 }
            places.getChildAt(0).performClick()
            waitFor { address.text.toString() == "Opera House" }
        }
        // ResultData holds the name, then latitude, then longitude.
        assertEquals(ResultData("Opera House", 40.1860, 44.5148), picked)
        val list = addresses.requireView().findViewById<RecyclerView>(R.id.addressesRecyclerView)
        waitFor { names(list) == listOf(app.getString(R.string.fav_home)) }
        // Once home is saved, the card that adds home is hidden.
        assertEquals(View.GONE, addresses.requireView().findViewById<View>(R.id.homeAddressesCardView).visibility)
        assertEquals(
            listOf(AddressFavorite(favourites()[0].favId, app.getString(R.string.fav_home), 44.5148, 40.1860, "Opera House", "", 1)),
            favourites()
        )
    }

    @Test
    fun favouriteIsRenamedMovedAndDeleted() {
        val addresses = openAddresses()
        addresses.requireView().findViewById<View>(R.id.addressesCardView).performClick()
        pick { _, address -> waitFor { address.text.toString() == "Central Square" } }
        val list = addresses.requireView().findViewById<RecyclerView>(R.id.addressesRecyclerView)
        waitFor { names(list) == listOf("Central Square") }

        action(addresses, R.id.view1)
        // The rename dialog's view is the EditText that takes the new name.
        val rename = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(rename).view as EditText).setText("Gym")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { names(list) == listOf("Gym") }

        action(addresses, R.id.view2)
        pick { picker, address ->
            waitFor { address.text.toString() == "Central Square" }
            drag(picker.findViewById(R.id.mapView), 3370f)
            waitFor { address.text.toString() == "Cascade" }
        }
        // Moving keeps the name "Gym" and replaces only the address with "Cascade".
        waitFor { favourites().map { it.name to it.favAddress } == listOf("Gym" to "Cascade") }

        action(addresses, R.id.view3)
        // Deleting empties both the list and the backend's favourites.
        waitFor { list.childCount == 0 && favourites().isEmpty() }
    }
}

