/*
 * Exercises the settings screen reached from the home tiles, checking each control against what it
 * writes to shared preferences, to Intercom, or to the app's language and data-sharing state. The
 * first test walks the map chooser, launch mode, support and language in order on one screen. The
 * second presets preferences so home opens without prompts, then toggles data sharing through its
 * dialog. Both tests start DriverMainActivity and keep it in activity, which the screen and tile
 * helpers read.
 */
package am.ggtaxi.main.ggdriver.ui.settings

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.settings.dialog.DataShareEnableDialogFragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace

import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class SettingsFragmentTest : AppTest() {

    private lateinit var activity: DriverMainActivity

    private fun <T : Fragment> screen(type: Class<T>) = screen(activity, type)

    /**
     * Passing scrolled = true asks the base helper to look past the rows visible at first, since
     * the settings tile may sit further down the list.
     */
    private fun tile(title: Int) = tile(activity, title, scrolled = true)

    @Test
    fun mapAppLaunchModeSupportAndLanguage() {
        // Waze is installed and handles geo: links; Remote Config approves it, and suggests Google Maps and Yandex.
        val waze = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.waze"; name = "com.waze.FreeMapAppActivity"
                applicationInfo = ApplicationInfo().apply { packageName = "com.waze" }
            }
            nonLocalizedLabel = "Waze"
        }
        // Robolectric resolves only the intents it was told about, so Waze shows up as a handler
        // just for this geo: URI.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:44.1545,40.154545")), waze)
        signIn()
        activity = startApp(DriverMainActivity::class.java)
        waitFor { tile(R.string.settings) != null }
        tile(R.string.settings)!!.performClick()
        val settings = screen(SettingsFragment::class.java).requireView()
        assertEquals("+37499000001", settings.findViewById<TextView>(R.id.phone_number_tv).text.toString())

        // The map chooser opens by itself on the first visit: Waze to pick, the other two to download.
        val maps = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.map_recycler_view)
        // Written as a lambda so each call re-reads the rows, which the wait below needs while the
        // list fills.
        val names = { (0 until maps.childCount).map { maps.getChildAt(it).findViewById<TextView>(R.id.map_item_tv).text.toString() } }
        waitFor { names().size == 3 }
        assertEquals("Waze", names()[0])
        maps.getChildAt(0).performClick()
        assertEquals("com.waze", SharedPreferenceHelper.loadStringFromPreference("mapChoose"))
        // Passing true as the default means false can only come from a stored value, which proves
        // the chooser marked the first visit done.
        assertEquals(false, SharedPreferenceHelper.loadBooleanFromPreference("FirstStartMap", true))

        settings.findViewById<View>(R.id.launch_mode_card_view).performClick()
        // Item 1 is the second launch mode, and its index is the value stored under checked_item.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals(1, SharedPreferenceHelper.loadIntFromPreference("checked_item"))

        settings.findViewById<View>(R.id.support_btn).performClick()
        waitFor { Intercom.client().presentedSpace == IntercomSpace.Home }
        // Opening support also registers the signed-in driver with Intercom under the id "1".
        assertEquals("1", Intercom.client().userId)

        // Choosing a language changes the JVM default locale, so it is saved here and restored in
        // finally to keep it from leaking into later tests.
        val locale = Locale.getDefault()
        try {
            settings.findViewById<View>(R.id.language_card_view).performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            assertEquals("ru", AppPreferences(app).currentLanguageCode)
            // The language change restarts the activity, and follow returns the new instance so
            // its configuration can be checked.
            val restarted = follow(DriverMainActivity::class.java)
            assertEquals("ru", restarted.resources.configuration.locales[0].language)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun dataShareCardTogglesLocationSharing() {
        // An MTS SIM on a driver who answered the first data-share prompt already (no promo dialog on home)
        mtsSim()
        AppPreferences(app).apply { shareLocationFirstTime = false; shareLocationAvailable = true }
        // Storing FirstStartMap as false also skips the map chooser that the first test sees open
        // by itself.
        SharedPreferenceHelper.storeBooleanInPreference("FirstStartMap", false)
        signIn()
        activity = startApp(DriverMainActivity::class.java)
        waitFor { tile(R.string.settings) != null }
        tile(R.string.settings)!!.performClick()
        val settings = screen(SettingsFragment::class.java).requireView()
        val indicator = settings.findViewById<View>(R.id.shareLocationIndicator)
        // Sharing starts off, so the indicator begins hidden.
        assertEquals(View.GONE, indicator.visibility)

        settings.findViewById<View>(R.id.viva_cell_card_view).performClick()
        var dialog: DataShareEnableDialogFragment? = null
        waitFor {
            // The dialog is a child of the nav host fragment rather than of the activity's
            // manager, and it counts only once its view exists.
            dialog = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
                .fragments.filterIsInstance<DataShareEnableDialogFragment>().firstOrNull { it.view != null }
            dialog != null
        }
        assertEquals(app.getString(R.string.enable_share_network_request),
            dialog!!.requireView().findViewById<TextView>(R.id.data_share_dialog_desc).text.toString())
        dialog!!.requireView().findViewById<View>(R.id.data_share_cancel_btn).performClick()
        // After the cancel button, the indicator turns visible and the stored shareGeolocation
        // flag is true, which the assertion below requires.
        waitFor { indicator.visibility == View.VISIBLE }
        assertEquals(true, AppPreferences(app).shareGeolocation)
    }
}
