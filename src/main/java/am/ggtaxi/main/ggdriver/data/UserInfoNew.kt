/*
 * Holds the signed-in driver's session. The tokens, user id and phone number are cached in memory
 * and written through to AppPreferences, and each getter goes back to preferences only while its
 * cache is null or empty. clearAuthData empties only the in-memory caches. logOut also wipes
 * SharedPreferenceHelper data and restarts the process at IntroActivity. The class also gives the
 * last known location and a device id that is generated once and stored.
 */
package am.ggtaxi.main.ggdriver.data

import am.ggtaxi.main.ggdriver.DriverApplication
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.location.AndroidNativeProvider
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity

import android.content.Intent
import android.location.Location
import android.os.Process
import android.provider.Settings

import com.jakewharton.processphoenix.ProcessPhoenix

import java.util.UUID

class UserInfoNew(private val preferences: AppPreferences) {
    private var cachedAuthToken: String? = null
    private var cachedRefreshToken: String? = null
    private var cachedAuthUserId: String? = null
    private var cachedPhoneNumber: String? = null

    var refreshToken: String?
        get() {
            // An empty string counts as missing, so a stored empty value is read from preferences
            // again on every access.
            if (cachedRefreshToken.isNullOrEmpty()) {
                cachedRefreshToken = preferences.userRefreshToken
            }
            return cachedRefreshToken
        }
        set(value) {
            preferences.userRefreshToken = value
            cachedRefreshToken = value
        }

    var authToken: String?
        get() {
            if (cachedAuthToken.isNullOrEmpty()) {
                cachedAuthToken = preferences.userToken
            }
            return cachedAuthToken
        }
        set(value) {
            preferences.userToken = value
            cachedAuthToken = value
        }

    var authUserId: String?
        get() {
            if (cachedAuthUserId.isNullOrEmpty()) {
                cachedAuthUserId = preferences.userId
            }
            return cachedAuthUserId
        }
        set(value) {
            preferences.userId = value
            cachedAuthUserId = value
        }

    /**
     * Unlike the properties above, these three live only in memory and are lost when the process
     * ends.
     */
    var userType: String? = null
    var userFirstName: String? = null
    var userLastName: String? = null

    var userPhoneNumber: String?
        get() {
            if (cachedPhoneNumber.isNullOrEmpty()) {
                cachedPhoneNumber = preferences.userPhoneNumber
            }
            return cachedPhoneNumber
        }
        set(value) {
            cachedPhoneNumber = value
            preferences.userPhoneNumber = value
        }

    /**
     * Preferences are left untouched and the phone cache is kept, so a later read of authToken
     * reloads whatever preferences still hold.
     */
    fun clearAuthData() {
        cachedAuthToken = null
        cachedAuthUserId = null
        cachedRefreshToken = null
    }

    fun logOut() {
        clearAuthData()
        SharedPreferenceHelper.clearData()
        val context = DriverApplication.instance.applicationContext
        // Schedule the restart before the current process goes away
        ProcessPhoenix.triggerRebirth(context, Intent(context, IntroActivity::class.java))
        Process.killProcess(Process.myPid())
    }

    var lastKnownLocation: Location? = null
        get() = field?.takeIf { it.longitude != 0.0 && it.latitude != 0.0 } ?: AndroidNativeProvider.findBestLocation()

    fun uuid(): String {
        // The ID is generated once and stored. ANDROID_ID is used first, then a random UUID if
        // that is null. AppPreferences gives "" for a missing id.
        var uuid: String? = preferences.androidDeviceId
        if (uuid.isNullOrEmpty()) {
            uuid = Settings.Secure.getString(DriverApplication.instance.contentResolver, Settings.Secure.ANDROID_ID)
                ?: UUID.randomUUID().toString()
            preferences.androidDeviceId = uuid
        }
        return uuid
    }
}
