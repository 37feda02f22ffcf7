/*
 * Keeps the driver's session data and app settings in one private SharedPreferences file named
 * "SHARED_PREF". Each property is tied to a fixed key and reads or writes through the generic get
 * and set extensions, which pick the storage call from the runtime type of the value or default.
 * Strings are encrypted by SharedCoderUtils on write and decrypted on read, so a key written here
 * must also be read here. Writes go through apply(), so they are not written to disk at once.
 */
package am.ggtaxi.main.ggdriver.domain.preference

import am.ggtaxi.main.ggdriver.utils.Constants
import am.ggtaxi.main.ggdriver.utils.SharedCoderUtils

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)

    // Strings are stored encrypted, doubles as their raw long bits.
    private inline fun <reified T> SharedPreferences.set(key: String, value: T?) {
        // A null value returns before any edit is made, so setting a property to null keeps the
        // old stored value rather than removing the key.
        if (value == null) return

        with(edit()) {
            // Each branch returns the same Editor, so the trailing apply() commits whichever put
            // ran; a new editor is opened for every single write.
            when (value) {
                is String -> putString(key, SharedCoderUtils().encrypt(value))
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Double -> putLong(key, value.toRawBits())
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                else -> throw UnsupportedOperationException("Type ${T::class} is not supported yet")
            }.apply()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> SharedPreferences.get(
        key: String,
        default: T = defaultForType()
    ): T {
        // The branch is chosen from the runtime type of default, not from T, so get<String?>(key,
        // "") still takes the String path. For a missing string key the default itself is passed
        // through decrypt, and a null from getString is turned into "" first.
        return when (default) {
            is String -> SharedCoderUtils().decrypt(getString(key, default) ?: "") as T
            is Int -> getInt(key, default) as T
            is Boolean -> getBoolean(key, default) as T
            is Double -> Double.fromBits(getLong(key, default.toBits())) as T
            is Float -> getFloat(key, default) as T
            is Long -> getLong(key, default) as T
            else -> throw UnsupportedOperationException("Type ${T::class} is not supported yet")
        }
    }

    /**
     * Supplies the default when get is called without one, mapping each supported class to its
     * zero value; any other class throws.
     */
    private inline fun <reified T> defaultForType(): T {
        @Suppress("UNCHECKED_CAST")
        return when (T::class) {
            String::class -> ""
            Int::class -> 0
            Boolean::class -> false
            Double::class -> 0.0
            Float::class -> 0f
            Long::class -> 0L
            else -> throw IllegalArgumentException("Default value not found for type ${T::class}")
        } as T
    }

    var userId: String?
        get() = preferences.get("X-Auth-UserId", "")
        set(value) = preferences.set("X-Auth-UserId", value)

    var userToken: String?
        get() = preferences.get("authorization", "")
        set(value) = preferences.set("authorization", value)

    var userRefreshToken: String?
        get() = preferences.get("X-Auth-Token", "")
        set(value) = preferences.set("X-Auth-Token", value)

    var userType: String?
        get() = preferences.get("X-Auth-UserType", "")
        set(value) = preferences.set("X-Auth-UserType", value)

    var userFirstName: String?
        get() = preferences.get("X-Auth-FirstName", "")
        set(value) = preferences.set("X-Auth-FirstName", value)

    var userLastName: String?
        get() = preferences.get("X-Auth-LastName", "")
        set(value) = preferences.set("X-Auth-LastName", value)

    var userPhoneNumber: String?
        get() = preferences.get("X-Auth-PhoneNumber", "")
        set(value) = preferences.set("X-Auth-PhoneNumber", value)

    var geocodeData: String?
        get() = preferences.get("autocomplete_data", "")
        set(value) = preferences.set("autocomplete_data", value)

    var currentLanguageCode: String
        get() {
            val currentLanguageCode: String? = preferences.get("language_code", "")
            // Falls back to Constants.LANGUAGE_CODES[2] when the key is missing or holds an empty
            // string; the fallback is not written back.
            return if (currentLanguageCode.isNullOrEmpty()) Constants.LANGUAGE_CODES[2] else currentLanguageCode
        }
        set(value) = preferences.set("language_code", value)

    var shareGeolocation: Boolean
        get() = preferences.get("share_geo_location", false)
        set(value) = preferences.set("share_geo_location", value)

    /**
     * Reads as true until a value is written, unlike the other flags here, which start as false.
     */
    var shareLocationFirstTime: Boolean
        get() = preferences.get("share_location_first_time", true)
        set(value) = preferences.set("share_location_first_time", value)

    var shareLocationAvailable: Boolean
        get() = preferences.get("share_location_available", false)
        set(value) = preferences.set("share_location_available", value)

    var connectionStatus: Boolean
        get() = preferences.get("CONNECTED_STATE", false)
        set(value) = preferences.set("CONNECTED_STATE", value)

    var shuttleDispatchTime: String?
        get() = preferences.get<String?>("dispatchTime", "") ?: ""
        set(value) = preferences.set("dispatchTime", value)

    var androidDeviceId: String?
        get() = preferences.get<String?>("ANDROID_DEVICE_ID", "") ?: ""
        set(value) {
            preferences.set("ANDROID_DEVICE_ID", value)
        }

    var isTesting: Boolean
        get() = preferences.get("is_testing_mode", false)
        set(value) = preferences.set("is_testing_mode", value)

    /**
     * Reads as 0L until a time has been recorded.
     */
    var lastFlexibleInAppUpdateShownTimeInMillis: Long
        get() = preferences.get("last_flexible_in_app_update_shown_time_in_millis", 0L)
        set(value) = preferences.set(
            "last_flexible_in_app_update_shown_time_in_millis",
            value
        )

    var isOnMyWay: Boolean
        get() = preferences.get("omw", false)
        set(value) = preferences.set("omw", value)

    var inIntercomLogged: Boolean
        get() = preferences.get("intercom_is_logged", false)
        set(value) = preferences.set("intercom_is_logged", value)

    // Assigning any value wipes all stored preferences.
    var clearData: Unit
        get() = Unit
        set(_) {
            // Removes every key in the file, including the tokens, so currentLanguageCode returns
            // to its fallback afterwards.
            preferences.edit().clear().apply()
        }
}
