/*
 * Collects the app's shared constants: key names for preferences, pushes, bundles and auth values,
 * base URLs for the socket, v4 API and geocoding services, store links for external navigation
 * apps, and the selectable languages. DEVELOPMENT picks every base URL when the object loads;
 * while it is false, the build-configuration values are used.
 */
package am.ggtaxi.main.ggdriver.utils

import am.ggtaxi.main.ggdriver.BuildConfig

object Constants {
    const val TEST_ORDER_ID                 = -111

    const val DEBUG = true
    private const val DEVELOPMENT = false
    const val OKHTTP_SIMPLE = "okhttp_simple"
    const val OKHTTP_MTS = "okhttp_mts"
    const val RETROFIT_MTS_NETWORK_API = "mts_net_api"
    const val RETROFIT_NEW_NETWORK_API = "new_net_api"
    const val RETROFIT_GEO_CODE_API = "geo_code_api"

    const val BASE_IMAGE_URL = "https://cdn.company.example/options/android"

    private const val PROD_SOCKET_URL = BuildConfig.SOCKET_URL
    private const val DEV_SOCKET_URL = "https://socket-dev.company.example/client"

    private const val PROD_URL = BuildConfig.API_URL
    private const val DEV_URL = "https://devapi.company.example/"
    val SOCKET_API_BASE = if (!DEVELOPMENT) PROD_SOCKET_URL else DEV_SOCKET_URL
    @JvmField
    val API_BASE_v4 = (if (!DEVELOPMENT) PROD_URL else DEV_URL) + "v4/"

    private const val PROD_GEOCODE_URL = BuildConfig.GEOCODE_URL
    private const val DEV_GEOCODE_URL = "https://geocode-dev.company.example/"
    /**
     * Unlike the v4 base, no path is appended, so the selected geocode base is used as it is.
     */
    @JvmField
    val API_GEOCODE_v4 = if (!DEVELOPMENT) PROD_GEOCODE_URL else DEV_GEOCODE_URL

    /**
     * Key names for the signed-in user's token, refresh token, type, id, names and phone; all but
     * the first use the X-Auth- prefix.
     */
    const val USER_TOKEN = "authorization"
    const val USER_REFRESH_TOKEN = "X-Auth-Token"
    const val USER_TYPE = "X-Auth-UserType"
    const val USER_ID = "X-Auth-UserId"
    const val USER_FIRST_NAME = "X-Auth-FirstName"
    const val USER_LAST_NAME = "X-Auth-LastName"
    const val USER_PHONE_NUMBER = "X-Auth-PhoneNumber"
    const val IMPERIAL = "imperial"
    const val EMPTY_STRING = ""
    /**
     * \A matches only at the very start of input, so as a delimiter it yields the whole input as
     * one token.
     */
    const val REGEX_INPUT_BOUNDARY_BEGINNING = "\\A"
    const val LANGUAGE_CODE = "language_code"
    const val LANGUAGE_POSITION = "language_position"
    const val DRIVER = "DRIVER"
    const val FIRST_START = "first_start"
    const val FIRST_START_MAP = "FirstStartMap"
    const val CASH = "cash"
    const val NOTIFY_ORDER = "notify_order"
    const val SIMPLE_PUSH = "simple_push"
    const val DEFAULT_MAP_CHECKBOX = "mapChecked"
    const val DEFAULT_MAP_CHOOSED = "mapChoose"
    const val PUSH_TITLE = "title"
    const val PUSH_BODY = "body"
    const val PERMISSION_MODE = "permission_mode"
    const val URL_CREATE_ACCOUNT = "https://www.company.example/drivers"
    const val OMW = "omw"
    const val TURN_OFF = "turn_off"
    const val DEVICE_ORIENTATION = "orientation"
    const val SHARE_GEO_LOCATION = "share_geo_location"
    const val FAVOURITE_LAT = "favourite_lat"
    const val FAVOURITE_LNG = "favourite_lng"
    /**
     * Codes for the type of a favourite place: home is 1, work is 2, and any other saved place is
     * 0.
     */
    const val FAVOURITE_HOME = 1
    const val FAVOURITE_WORK = 2
    const val FAVOURITE_CUSTOM = 0
    const val COUNTRY_CODE = "country_code"
    const val COUNTRY_NAME = "country_name"
    /**
     * LANGUAGES and LANGUAGE_CODES are matched by index, with each name shown in its own language,
     * so index 2 pairs English with en; add or reorder entries in both arrays together.
     */
    val LANGUAGES = arrayOf<CharSequence>("Հայերեն", "Русский", "English", "ქართული")
    val LANGUAGE_CODES = arrayOf("hy", "ru", "en", "ka")
    const val COUNTRY_REQUEST_KEY = "country_request_key"
    const val REQUEST_CODE_ENABLE_GPS = 0
    // Uri
    const val GOOGLE_PACK = "com.google.android.apps.maps"
    const val GOOGLE_URL = "market://details?id=$GOOGLE_PACK"
    const val GOOGLE_NAME = "Maps"
    const val MAPSME_PACK = "com.mapswithme.maps.pro"
    const val MAPSME_URL = "market://details?id=$MAPSME_PACK"
    const val MAPSME_NAME = "MAPS.ME"
    const val WAZE_PACK = "com.waze"
    const val WAZE_URL = "market://details?id=$WAZE_PACK"
    const val WAZE_NAME = "Waze"
    const val YANDEX_PACK = "ru.yandex.yandexnavi"
    const val YANDEX_URL = "market://details?id=$YANDEX_PACK"
    const val YANDEX_NAME = "Yandex.Navigator"
    const val LAUNCH_SETTINGS_SINGLE_CHOICE = "checked_item"
    const val LAUNCH_AUTOMATIC = 1
    const val FRCONFIG_MAP_LIST = "approved_navigation_methods"
    const val FRCONFIG_SUGGESTED_MAP_LIST = "suggested_navigation_methods"
    const val FORCE_DISCONNECTED = "force_disconnected"
    const val SHUTTLE_DISPATCH_TIME = "dispatchTime"
    const val AUTOCOMPLETE_DATA = "autocomplete_data"
    const val LOCATION_DATA = "location_data"
    const val PARALLEL_TIME = "parallel_time"
    const val PARALLEL_TIME_FARE = "parallel_time_fare"
    const val SHARE_LOCATION_FIRST_TIME = "share_location_first_time"
    const val SHARE_LOCATION_AVAILABLE = "share_location_available"

    const val VIVA_NETWORK_REQUEST_KEY = "viva_network_request_key"

    const val PREF_INTERCOM_IS_LOGGED = "intercom_is_logged"
    const val PREF_ANDROID_DEVICE_ID = "ANDROID_DEVICE_ID"
    const val PREF_IS_TESTING_MODE = "is_testing_mode"
    const val PREF_IN_APP_UPDATE_NEED_INSTALL = "in_app_update_need_install"
    const val PREF_LAST_FLEXIBLE_IN_APP_UPDATE_SHOWN_TIME_IN_MILLIS = "last_flexible_in_app_update_shown_time_in_millis"
    const val PREF_CONNECTED_STATE = "CONNECTED_STATE"
}
