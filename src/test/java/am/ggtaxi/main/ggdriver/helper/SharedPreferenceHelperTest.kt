package am.ggtaxi.main.ggdriver.helper

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences

import android.provider.Settings

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The preference layer the jobs rest on: what AppPreferences stores is what SharedPreferenceHelper
 * and the UserInfoNew single read back, from the same "SHARED_PREF" file.
 */
@RunWith(RobolectricTestRunner::class)
class SharedPreferenceHelperTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun tokenStoredByAppPreferencesIsReadBack() {
        val app = RuntimeEnvironment.getApplication()
        // SharedCoderUtils salts with the device's ANDROID_ID (8 bytes for the JVM's cipher).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123abcd")
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123abcd")
        val preferences = AppPreferences(app)

        preferences.userToken = "token-1"

        assertEquals("token-1", SharedPreferenceHelper.loadAndDecodeStringInPreference("authorization"))
        assertEquals("token-1", KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).authToken)

        // clearData wipes the file AppPreferences reads too.
        SharedPreferenceHelper.clearData()
        assertEquals("", preferences.userToken)
        assertEquals("", SharedPreferenceHelper.loadAndDecodeStringInPreference("authorization"))
    }
}
