/*
 * Stores the module's token, send period, account fields and phone number in one private
 * SharedPreferences file. Each property reads its own key straight from the file on every get and
 * writes it on every set, so nothing is cached in this class.
 */
package am.ggtaxi.main.ggdriver.vianetinfo

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the module's settings in the "vivaPref" shared preferences, one key per property.
 */
class VivaModulePreferenceImpl(context: Context) : VivaModulePreference {

    /**
     * MODE_PRIVATE keeps the file readable only by this app's uid.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(VIVA_PREF, Context.MODE_PRIVATE)

    /**
     * A missing key reads as an empty string, never null. apply() writes to disk in the
     * background, but later reads through this object already see the new value.
     */
    override var accessToken: String
        get() = preferences.getString(KEY_ACCESS_TOKEN, "") ?: ""
        set(value) = preferences.edit().putString(KEY_ACCESS_TOKEN, value).apply()

    /**
     * Without a stored value, DEFAULT_SEND_PERIOD is returned.
     */
    override var sendPeriod: Long
        get() = preferences.getLong(KEY_SEND_PERIOD, DEFAULT_SEND_PERIOD)
        set(value) = preferences.edit().putLong(KEY_SEND_PERIOD, value).apply()

    override var email: String
        get() = preferences.getString(KEY_EMAIL, "") ?: ""
        set(value) = preferences.edit().putString(KEY_EMAIL, value).apply()

    override var password: String
        get() = preferences.getString(KEY_PASSWORD, "") ?: ""
        set(value) = preferences.edit().putString(KEY_PASSWORD, value).apply()

    override var phoneNumber: String
        get() = preferences.getString(KEY_PHONE_NUMBER, "") ?: ""
        set(value) = preferences.edit().putString(KEY_PHONE_NUMBER, value).apply()

    /**
     * Renaming a key makes values saved under the old name unreadable.
     */
    companion object {
        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_SEND_PERIOD = "sendPeriod"
        private const val KEY_EMAIL = "email"
        private const val KEY_PASSWORD = "password"
        private const val KEY_PHONE_NUMBER = "phoneNumber"
    }
}
