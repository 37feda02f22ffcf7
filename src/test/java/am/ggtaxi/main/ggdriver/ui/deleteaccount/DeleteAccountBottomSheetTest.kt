/*
 * Tests account deletion from Settings. openSheetWithCode signs in, walks from the home list to
 * Settings, opens the delete-account sheet and requests an SMS code read back through admin. The
 * two tests then submit that code. Name-ascending order puts "deletionDuring…" before
 * "deletionWith…" because D sorts before W. The successful run ends in exitProcess, which NoExit
 * catches by throwing from checkExit, and then checks that the backend, AppPreferences and
 * Intercom were cleared.
 */
package am.ggtaxi.main.ggdriver.ui.deleteaccount

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.domain.repository.simpleorder.SimpleOrderRepository
import am.ggtaxi.main.ggdriver.ui.home.HomeFragment
import am.ggtaxi.main.ggdriver.manager.IntercomManager
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity
import am.ggtaxi.main.ggdriver.ui.loginui.LoginMainActivity
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.settings.SettingsFragment

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.intercom.android.sdk.Intercom

import java.security.Permission

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/** The refusal runs first: the successful deletion removes the stand-in's one driver for the rest of the class. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DeleteAccountBottomSheetTest : AppTest() {

    /**
     * Set in openSheetWithCode; the success test checks that it is finishing.
     */
    private lateinit var activity: DriverMainActivity

    /** Stands in for the end of the process: records exitProcess's status and stops the call there. */
    private class NoExit : SecurityManager() {
        /**
         * Volatile because checkExit may run on a thread other than the one polling it inside
         * waitFor.
         */
        @Volatile var status: Int? = null
        /**
         * Permission checks are left empty so that installing this manager blocks nothing except
         * the exit.
         */
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) {
            this.status = status
            // Throwing stops exitProcess before the JVM halts, so the test runner survives and can
            // assert afterwards.
            throw SecurityException("exitProcess($status)")
        }
    }

    private fun driver() = admin("GET", "state").getJSONArray("drivers").getJSONObject(0)

    /** Signs in, starts the app, opens Settings → Delete account and asks for a code (POST auth/request). */
    private fun openSheetWithCode(): Pair<View, String> {
        signIn()
        activity = startApp(DriverMainActivity::class.java)
        var settingsTile: View? = null
        waitFor {
            val home = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
                .childFragmentManager.fragments.firstOrNull { it is HomeFragment && it.view != null }
            // Keeps waiting (returns false) until a HomeFragment with a view exists.
            val list = home?.requireView()?.findViewById<RecyclerView>(R.id.recycler_view_home) ?: return@waitFor false
            // Scrolls to the last item so the Settings tile, near the end of the list, is laid
            // out. A null adapter gives position 0.
            list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
            settingsTile = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.home_item_text_pr).text == app.getString(R.string.settings) }
            settingsTile != null
        }
        settingsTile!!.performClick()
        var settings: SettingsFragment? = null
        waitFor {
            settings = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
                .childFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull { it.isResumed }
            settings != null
        }
        settings!!.requireView().findViewById<View>(R.id.delete_account_card_view).performClick()
        var sheet: View? = null
        // The sheet is a child of SettingsFragment, found by its tag.
        waitFor { sheet = settings!!.childFragmentManager.findFragmentByTag("DeleteAccountBottomSheet")?.view; sheet != null }
        sheet!!.findViewById<View>(R.id.get_code_text_view).performClick()
        // The get-code link turns INVISIBLE once the code request has been made, so the SMS can
        // then be read from admin.
        waitFor { sheet!!.findViewById<View>(R.id.get_code_text_view).visibility == View.INVISIBLE }
        val sms = admin("GET", "sms")
        // The code must have gone to the seeded driver's number.
        assertEquals("+37499000001", sms.getString("mobile"))
        return sheet!! to sms.getString("code")
    }

    @Test
    fun deletionWithTheSmsCodeClearsTheDataAndRestartsTheApp() {
        val (sheet, code) = openSheetWithCode()
        // Logs in to Intercom first so the test can check that deletion logs the user out. "1" is
        // the user id the wait expects.
        GlobalContext.get().get<IntercomManager>().logInIntercom()
        waitFor { Intercom.client().userId == "1" }
        sheet.findViewById<EditText>(R.id.code_edit_text).setText(code)
        val noExit = NoExit()
        // The previous manager is kept and restored in finally, so later tests run without NoExit
        // even if the wait fails.
        val security = System.getSecurityManager()
        System.setSecurityManager(noExit)
        try {
            sheet.findViewById<View>(R.id.delete_button).performClick()
            waitFor { noExit.status != null }
        } finally {
            System.setSecurityManager(security)
        }
        // Status 0 is a normal exit.
        assertEquals(0, noExit.status)
        assertEquals(true, activity.isFinishing)
        assertEquals(true, driver().getBoolean("deleted"))
        // A fresh AppPreferences reads the stored phone, which must now be empty.
        assertEquals("", AppPreferences(app).userPhoneNumber)
        assertNull(Intercom.client().userId)
        // The launch intent starts the app again, signed out
        follow(IntroActivity::class.java)
        follow(LoginMainActivity::class.java)
    }

    @Test
    fun deletionDuringAnOrderIsRefused() {
        val (sheet, code) = openSheetWithCode()
        // Creates an order for the driver's phone through admin and accepts it through the
        // repository. The driver is then in an order when the code is submitted.
        val orderId = admin("POST", "orders", """{"phone":"+37499000001"}""").getInt("orderId")
        runBlocking { check(GlobalContext.get().get<SimpleOrderRepository>().acceptOrder(orderId) is Success) }
        sheet.findViewById<EditText>(R.id.code_edit_text).setText(code)
        sheet.findViewById<View>(R.id.delete_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.delete_account_error_status_in_order) }
        // The delete button is enabled again after the refusal.
        assertEquals(true, sheet.findViewById<View>(R.id.delete_button).isEnabled)
        assertEquals(false, driver().getBoolean("deleted"))
        // Cancels the order so the driver is not left in an order.
        admin("POST", "orders/$orderId/cancel")
    }
}
