/*
 * Covers the signed-out login screens: password sign-in, the country picker, SMS sign-in with a
 * resent code, and the create-account link. @Before sets an Armenian SIM and starts
 * LoginMainActivity. The helpers read fragments from the NavHostFragment's child manager, and open
 * waits until its single fragment is a new one with a view. A successful sign-in is detected by
 * IntroActivity being the next started activity, and tokens are read from AppPreferences through
 * Koin.
 */
package am.ggtaxi.main.ggdriver.ui.loginui

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity
import am.ggtaxi.main.ggdriver.ui.loginui.auth.AuthenticateFragment
import am.ggtaxi.main.ggdriver.ui.loginui.country.CountryListBottomSheet
import am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsverify.SMSVerificationFragment

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.time.Duration

import standin.Backend

/** The signed-out start's login screens against the stand-in. */
class LoginMainActivityTest : AppTest() {

    private lateinit var login: LoginMainActivity

    @Before
    fun startSignedOut() {
        // The seeded driver's SIM is Armenian: the screens prefill its dial code (+374).
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("am")
        login = startApp(LoginMainActivity::class.java)
    }

    @Test
    fun passwordLoginStoresTokensAndReturnsToIntro() {
        val auth = open<AuthenticateFragment>(R.id.authenticate_btn)
        // The number is typed without +374 because the screen prefills that dial code.
        type(auth, R.id.phone_number_et, Backend.SEED_PHONE.removePrefix("+374"))
        type(auth, R.id.password_et, "wrong")
        click(auth, R.id.sign_in_btn)
        // The toast appears only after the backend answers, so the wait comes before the
        // assertion.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.login_wrong_pass_number), ShadowToast.getTextOfLatestToast())

        // The field still holds the phone, so only the password is replaced.
        type(auth, R.id.password_et, Backend.SEED_PASSWORD)
        click(auth, R.id.sign_in_btn)
        waitForIntro()
        val pref = GlobalContext.get().get<AppPreferences>()
        assertFalse(pref.userToken.isNullOrEmpty())
        assertFalse(pref.userRefreshToken.isNullOrEmpty())
        // The stored user type is the one the login returned.
        assertEquals("DRIVER", pref.userType)
    }

    @Test
    fun countryPickerReturnsTheChosenCountry() {
        val auth = open<AuthenticateFragment>(R.id.authenticate_btn)
        click(auth, R.id.country_code_layout)
        // The picker opens as a child of the nav host, so fragments() finds it.
        waitFor { fragments().any { it is CountryListBottomSheet && it.view != null } }
        val sheet = fragments().filterIsInstance<CountryListBottomSheet>().single().requireView()
        // The filter "georg" must leave exactly one country, which the next wait checks.
        sheet.findViewById<EditText>(R.id.countrySelectedET).setText("georg")
        val list = sheet.findViewById<RecyclerView>(R.id.countryList)
        // Waits for one item and a bound holder, so position 0 can be clicked.
        waitFor { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { fragments().none { it is CountryListBottomSheet } }
        // The label is the country name followed by its dial code.
        assertEquals("Georgia +995", auth.requireView().findViewById<TextView>(R.id.country_name_tv).text.toString())
    }

    @Test
    fun smsCodeSignsInAndReturnsToIntro() {
        // Typed as a plain Fragment because only its views are used.
        val request = open<Fragment>(R.id.sms_authenticate_btn)
        type(request, R.id.phone_number_et, Backend.SEED_PHONE.removePrefix("+374"))
        click(request, R.id.send_btn)
        waitFor { fragments().any { it is SMSVerificationFragment && it.view != null } }
        val verify = fragments().filterIsInstance<SMSVerificationFragment>().single()
        // The SMS the backend recorded for this request, read so that a wrong code can be chosen.
        val first = admin("GET", "sms")

        // Picks a code other than the real one: "1111" if the real code is "0000", otherwise
        // "0000".
        type(verify, R.id.code_et, if (first.getString("code") == "0000") "1111" else "0000")
        click(verify, R.id.continue_btn)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.login_wrong_pass_number), ShadowToast.getTextOfLatestToast())

        // After the 120 s timer the driver asks again: a new code under a new hash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        val tryAgain = verify.requireView().findViewById<View>(R.id.try_again_tv)
        assertTrue(tryAgain.isShown)
        tryAgain.performClick()
        // The link hides once the new request is sent.
        waitFor { !tryAgain.isShown }
        val second = admin("GET", "sms")
        // A different hash shows that a second request was made, not the first one resent.
        assertNotEquals(first.getString("hash"), second.getString("hash"))

        // Only the second code is valid after the resend.
        type(verify, R.id.code_et, second.getString("code"))
        click(verify, R.id.continue_btn)
        waitForIntro()
        assertFalse(GlobalContext.get().get<AppPreferences>().userToken.isNullOrEmpty())
    }

    @Test
    fun createAccountLinkOpensCustomTab() {
        login.findViewById<View>(R.id.gg_create_account_url).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The link must open this exact address with ACTION_VIEW.
        assertEquals("https://www.rideco.example/drivers", intent.dataString)
    }

    /** Signed in, the login screen sends the app back to IntroActivity (not run on: the start test covers it). */
    private fun waitForIntro() = waitFor { shadowOf(app).nextStartedActivity?.component?.className == IntroActivity::class.java.name }

    private fun fragments(): List<Fragment> =
        (login.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments

    /** Presses a button of the login screen and waits for the screen it opens. */
    private inline fun <reified T : Fragment> open(button: Int): T {
        // single fails if more than one fragment is present before the tap.
        val before = fragments().single()
        login.findViewById<View>(button).performClick()
        // !== compares identity, so any new fragment instance counts even if it is of the same
        // type.
        waitFor { fragments().singleOrNull()?.let { it !== before && it.view != null } == true }
        // The reified cast fails the test if the new screen is not of type T.
        return fragments().single() as T
    }

    private fun click(fragment: Fragment, id: Int) =
        fragment.requireView().findViewById<View>(id).performClick()

    private fun type(fragment: Fragment, id: Int, text: String) =
        fragment.requireView().findViewById<EditText>(id).setText(text)
}
