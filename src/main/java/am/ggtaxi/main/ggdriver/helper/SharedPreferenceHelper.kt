package am.ggtaxi.main.ggdriver.helper

import am.ggtaxi.main.ggdriver.DriverApplication
import am.ggtaxi.main.ggdriver.domain.preference.SHARED_PERF_NAME
import am.ggtaxi.main.ggdriver.utils.SharedCoderUtils

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes the same "SHARED_PREF" file as AppPreferences, through the application
 * context, so it needs no Context from its callers. Values are stored plain, except the ones
 * AppPreferences encrypts, which loadAndDecodeStringInPreference reads back.
 */
object SharedPreferenceHelper {

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(SHARED_PERF_NAME, Context.MODE_PRIVATE)

    private val preferences: SharedPreferences
        get() = getPreferences(DriverApplication.applicationContext())

    @JvmStatic
    fun storeStringInPreference(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun loadStringFromPreference(key: String): String = preferences.getString(key, "") ?: ""

    /**
     * For the strings AppPreferences stores encrypted with SharedCoderUtils, such as
     * "authorization". A missing key gives "".
     */
    @JvmStatic
    fun loadAndDecodeStringInPreference(key: String): String =
        SharedCoderUtils().decrypt(preferences.getString(key, "") ?: "")

    @JvmStatic
    fun storeIntInPreference(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun loadIntFromPreference(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    @JvmStatic
    fun storeBooleanInPreference(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun loadBooleanFromPreference(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    /**
     * Doubles are kept as their raw long bits, the same way AppPreferences stores them.
     */
    @JvmStatic
    fun storeDoubleInPreference(key: String, value: Double) {
        preferences.edit().putLong(key, value.toRawBits()).apply()
    }

    @JvmStatic
    fun loadDoubleFromPreference(key: String): Double =
        Double.fromBits(preferences.getLong(key, 0.0.toRawBits()))

    /**
     * Removes every key of the file, the ones AppPreferences wrote included.
     */
    @JvmStatic
    fun clearData() {
        preferences.edit().clear().apply()
    }
}
