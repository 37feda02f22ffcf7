/*
 * Sends analytics events and user properties to Firebase Analytics from one Koin-aware singleton,
 * and holds the string names used for those events, their parameters and properties. Callers pass
 * an event name plus key-value pairs to sendLog. sendLog turns every value into a string inside a
 * Bundle and logs it from a coroutine on scopeIO. setUserProperties and setUserId follow the same
 * pattern: launch the work, then return. The first non-const access runs init, which needs Koin to
 * supply UserInfoNew and queues the device uuid as a user property before the called method's body
 * runs.
 */
package am.ggtaxi.main.ggdriver.manager

import android.os.Bundle
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.helper.scopeIO
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * As a Kotlin object there is one instance per process, created lazily on first access to a
 * non-const member. Reading a const val such as an EVENT_ name does not trigger init.
 * KoinComponent gives get access to the Koin container, so Koin must be started before sendLog,
 * setUserProperties or setUserId is first called.
 */
object FirebaseAnalyticsLogs : KoinComponent {

    /**
     * User property key under which init stores the device uuid; being private, only this object
     * can write it.
     */
    private const val PROPERTY_DEVICE_UUID = "device_uuid"

    /**
     * Bundle keys paired with values in sendLog calls; each becomes a string entry in the logged
     * event's parameters, e.g. PARAM_SWIPE_STATE to 2 is logged as swipe_state = "2".
     */
    const val PARAM_FAV_ADDRESS_ID = "favorite_address_id"
    const val PARAM_PAYMENT_ID = "payment_id"
    const val PARAM_ORDER_TYPE = "order_type"
    const val PARAM_NEW_ORDER_ID = "new_order_id"
    const val PARAM_NEW_ORDER_CAR_TYPE = "new_order_car_type"
    const val PARAM_NEW_ORDER_OPTIONS = "new_order_options"
    const val PARAM_ORDER_CANCEL_DIALOG_TYPE = "new_order_cancel_dialog_type"
    const val PARAM_LANGUAGE_ID = "language_id"
    const val PARAM_SWIPE_STATE = "swipe_state"
    const val PARAM_INVOICE_RATING = "payment_invoice_rating"
    const val PARAM_INVOICE_PAYMENT_STATUS = "payment_invoice_status"
    const val PARAM_TOWARDS_STATUS = "maintenance_towards_status"
    const val PARAM_MESSAGE = "maintenance_message"
    const val PARAM_TIME = "maintenance_time"
    /**
     * EVENT_ names are passed as the eventName argument of sendLog and reach Firebase unchanged,
     * so renaming one starts a separate event in the reports.
     */
    const val EVENT_PARTNER_SHOW_SHUTTLE_ROUTE = "partner_show_shuttle_route"
    const val EVENT_PARTNER_CANCEL_SHUTTLE_ROUTE = "partner_cancel_shuttle_route"
    const val EVENT_PARTNER_ACCEPT_SHUTTLE = "partner_accept_shuttle"
    const val PARAM_SHUTTLE_ORDER_ID = "shuttle_order_id"
    const val PARAM_SHUTTLE_ORDER_STATE = "shuttle_order_state"
    const val PARAM_PHONE_NUMBER = "phone_number"
    const val PARAM_ACCEPT_SHUTTLE_ID = "accept_shuttle_id"
    const val PARAM_TARIFF_ID = "tariff_id"
    const val PARAM_ONLINE_PAYMENT_OPTION = "online_payment_option"
    const val PARAM_PROMO_OPTION = "promo_option"
    const val PARAM_DESTINATION_OPTION = "destination_option"
    const val PARAM_HIGH_DEMAND_OPTION = "high_demand_option"
    const val PARAM_TARIFF_OPTION_ID = "tariff_option_id"
    const val PARAM_TARIFF_OPTION_IS_ACTIVE = "tariff_option_is_active"
    const val PARAM_CHOOSE_SELECTED_MAP = "choose_selected_map"
    const val PARAM_MAP_LAUNCH_MODE = "map_launch_mode"
    const val PARAM_SIMPLE_ORDER_WAIT_STATE = "simple_order_state"

    const val PROPERTY_PARTNER_SETTINGS_CHANGE_LANGUAGE = "property_partner_settings_change_language"
    const val PROPERTY_PARTNER_SETTINGS_CHOOSE_MAP_DEFAULT = "property_partner_settings_choose_map_default"
    const val PROPERTY_PARTNER_SETTINGS_LAUNCH_MODE = "property_partner_settings_launch_mode"

    /**
     * Logged with no parameters by IntercomManager.logInIntercom every time the support flow
     * starts, whether or not an Intercom login is still needed.
     */
    const val EVENT_PARTNER_SUPPORT = "partner_support"

    // Payment Screen
    const val EVENT_PARTNER_DELETE_PAYMENT = "partner_delete_payment"
    const val EVENT_PARTNER_ADD_PAYMENT = "partner_add_payment"

    // Address Screen
    const val EVENT_PARTNER_PHONE_CALL = "partner_phone_call"
    const val EVENT_PARTNER_CANCEL_PHONE_CALL = "partner_cancel_phone_call"
    const val EVENT_PARTNER_DELETE_ADDRESS = "partner_delete_address"
    const val EVENT_PARTNER_ADD_CUSTOM_ADDRESS = "partner_custom_address"
    const val EVENT_PARTNER_ADD_HOME_ADDRESS = "partner_home_address"
    const val EVENT_PARTNER_ADD_WORK_ADDRESS = "partner_work_address"
    const val EVENT_PARTNER_EDIT_ADDRESS = "partner_edit_address"
    const val EVENT_PARTNER_RENAME_ADDRESS = "partner_rename_address"


    // Tariff Screen
    const val EVENT_PARTNER_TARIFF_OPTION = "partner_tariff_option"
    const val EVENT_PARTNER_TARIFF = "partner_tariff"

    // Settings Screen
    const val EVENT_PARTNER_SETTINGS_CHOOSE_MAP = "partner_settings_choose_map"
    const val EVENT_PARTNER_SETTINGS_CHANGE_LANGUAGE = "partner_settings_change_language"


    // Socket Events
    const val EVENT_SOCKET_NEW_ORDER = "partner_socket_new_order"
    const val EVENT_SOCKET_UPDATE_ORDER = "partner_socket_update_order"
    const val EVENT_SOCKET_LOCKED_PARTNER = "partner_socket_locked_partner"
    const val EVENT_SOCKET_ORDER_CHANGED = "partner_socket_order_changed"
    const val EVENT_SOCKET_OMW = "partner_socket_omw"

    // Home Screen
    const val EVENT_OPEN_SETTINGS_PAGE = "partner_home_open_settings_page"
    const val EVENT_OPEN_BALANCE_PAGE = "partner_home_open_balance_page"
    const val EVENT_OPEN_NOTIFICATION_PAGE = "partner_home_open_notification_page"
    const val EVENT_STATS_CONNECT = "partner_home_open_stats_connect"
    const val EVENT_STATS_DISCONNECT = "partner_home_open_stats_disconnect"
    const val EVENT_OPEN_STATS_PAGE = "partner_home_open_stats_page"
    const val EVENT_OPEN_TARIFF_PAGE = "partner_home_open_tariff_page"
    const val EVENT_OPEN_PAYMENT_PAGE = "partner_home_open_payment_page"
    const val EVENT_OPEN_SHUTTLE_PAGE = "partner_home_open_shuttle_orders_page"
    const val EVENT_OPEN_VIVIA_DATA_SHARE_DIALOG = "partner_home_open_viva_data_share_dialog"
    const val EVENT_OPEN_LOCATION_PERMISSION = "partner_home_open_viva_data_share_dialog"

    // Delete Account
    const val EVENT_DELETE_ACCOUNT = "partner_delete_account"
    const val EVENT_DELETE_ACCOUNT_CLOSE = "partner_delete_account_close"
    const val EVENT_DELETE_ACCOUNT_SEND_SMS = "partner_delete_account_send_sms"

    const val EVENT_MAINTENANCE = "partner_maintenance"
    const val EVENT_TOWARDS = "partner_home_towards"

    //New Order Dialog
    const val EVENT_SHOW_NEW_ORDER_SKIP = "partner_show_new_order_skip"
    const val EVENT_HIDE_NEW_ORDER_DIALOG = "partner_hide_new_order_dialog"
    const val EVENT_ORDER_SWIPE_STATE = "partner_order_swipe_state"
    const val EVENT_SHOW_NEW_ORDER_ACCEPT = "partner_show_new_order_accept"
    const val EVENT_SHOW_NEW_ORDER_DIALOG = "partner_show_new_order_dialog"

    //New Order Cancel Dialog
    const val EVENT_ORDER_CANCEL_DIALOG = "partner_order_cancel_dialog"

    //Unpaid Orders
    const val EVENT_LOAD_BALANCE = "partner_load_balance"
    const val EVENT_ORDER_INVOICE = "partner_order_invoice"
    const val EVENT_ORDER_INVOICE_DONE = "partner_order_invoice_done"
    const val EVENT_ORDER_INVOICE_RATING = "partner_order_invoice_rating"
    const val EVENT_ORDER_INVOICE_RETRY = "partner_order_invoice_retry"

    // New Order Accepted
    const val EVENT_ORDER_PHONE_CALL = "partner_order_phone_call"
    const val EVENT_ORDER_OPEN_MAP = "partner_order_open_map"
    const val EVENT_ORDER_NAVIGATION = "partner_order_navigation"
    const val EVENT_ORDER_OPEN_STOP = "partner_order_open_stop"

    //simple waiting order
    const val EVENT_SIMPLE_ORDER_PHONE_CALL = "partner_simple_order_phone_call"
    const val EVENT_SIMPLE_ORDER_OPEN_MAP = "partner_simple_order_open_map"
    const val EVENT_SIMPLE_ORDER_NAVIGATION = "partner_simple_order_navigation"
    const val EVENT_SIMPLE_ORDER_OPEN_STOP = "partner_simple_order_open_stop"
    const val EVENT_SIMPLE_ORDER_REFRESH_INFO = "partner_simple_refresh_info"
    const val EVENT_SIMPLE_ORDER_WAIT = "partner_simple_order_wait"
    const val EVENT_SIMPLE_ORDER_COMPLETE = "partner_simple_order_complete"

    //Delivery simple waiting order
    const val EVENT_DELIVERY_ORDER_PHONE_CALL = "partner_delivery_order_phone_call"
    const val EVENT_DELIVERY_ORDER_NAVIGATION = "partner_delivery_order_navigation"
    const val EVENT_DELIVERY_ORDER_OPEN_STOP = "partner_delivery_order_open_stop"
    const val EVENT_DELIVERY_ORDER_COMPLETE = "partner_delivery_order_complete"
    const val EVENT_DELIVERY_ORDER_REFRESH_INFO = "partner_delivery_refresh_info"
    const val EVENT_DELIVERY_ORDER_PICK_UP_ADDRESS = "partner_delivery_order_pick_up_address"

    const val EVENT_STOP_ADDRESS_NAVIGATION = "partner_stop_address_navigation"
    const val EVENT_STOP_ADDRESS_PHONE_CALL = "partner_stop_phone_call"

    //Address search
    const val EVENT_PARTNER_ADDRESS_SEARCH_CANCEL = "partner_address_search_cancel"
    const val EVENT_PARTNER_ADDRESS_SEARCH_CONTAINER = "partner_address_search_container"
    const val EVENT_PARTNER_ADDRESS_MY_LOCATION = "partner_address_my_location"
    const val EVENT_PARTNER_ADDRESS_SEARCH_ET_CLICK = "partner_address_search_et_click"
    const val EVENT_PARTNER_ADDRESS_CLOSE = "partner_address_close"
    const val EVENT_PARTNER_ADDRESS_CONFIRM = "partner_address_confirm"
    const val EVENT_PARTNER_ADDRESS_SEARCH_DIALOG = "partner_address_search_dialog"

    // Tryout
    const val EVENT_TEST_ORDER_TYPE = "partner_test_order_type"
    const val EVENT_TEST_ORDER_PROMO_OPTION = "partner_test_order_promo_option"
    const val EVENT_TEST_ORDER_DESTINATION_OPTION = "partner_test_order_destination_option"
    const val EVENT_TEST_ORDER_ONLINE_PAYMENT_OPTION = "partner_test_order_online_payment_option"
    const val EVENT_TEST_ORDER_HIGH_DEMAND_OPTION = "partner_test_order_high_demand_option"
    const val EVENT_TEST_ORDER_START = "partner_test_order_start"

    // Shuttle Orders
    const val EVENT_PARTNER_SHUTTLE_ORDER_STATE = "partner_shuttle_order_state"
    const val EVENT_PARTNER_SHUTTLE_ORDER_NAVIGATION = "partner_shuttle_order_navigation"
    const val EVENT_PARTNER_SHUTTLE_ORDER_VERIFY_CODE = "partner_shuttle_order_verify_code"

    // Viva Data
    const val EVENT_PARTNER_VIVA_DATA_SHARE = "partner_viva_data_share"
    const val EVENT_PARTNER_VIVA_DATA_SHARE_CANCEL = "partner_viva_data_share_cancel"
    const val EVENT_PARTNER_VIVA_DATA_SHARE_INFO = "partner_viva_data_share_info"
    const val EVENT_PARTNER_SETTINGS_VIVA_DATA_SHARE = "partner_settings_viva_data_share"
    const val EVENT_OPEN_SETTINGS_PAGE_FOR_VIVA = "partner_open_settings_for_viva"
    const val EVENT_CANCEL_SETTINGS_PAGE_FOR_VIVA = "partner_cancel_settings_for_viva"

    private const val DEBUG_VIEW_ENABLED = false

    const val EVENT_PARTNER_SETTINGS_OPEN_TEST_MODE = "partner_settings_open_test_mode"
    const val EVENT_PARTNER_SETTINGS_DELETE_ACCOUNT = "partner_settings_delete_account"
    const val EVENT_PARTNER_SETTINGS_OPEN_PARTNER_ADDRESS = "partner_settings_open_partner_address"

    /**
     * Runs once, on the first non-const access. get throws if Koin has no UserInfoNew definition,
     * and an exception here makes every later use of the object fail as well. The uuid is read
     * only now, so this object does not send it again if it later changes.
     */
    init {
        setUserProperties(PROPERTY_DEVICE_UUID to get<UserInfoNew>().uuid())
    }

    /**
     * Returns at once, because the Bundle is built and logged inside a coroutine launched on
     * scopeIO, so the caller never waits on Firebase. Parameters are optional:
     * sendLog(EVENT_PARTNER_SUPPORT) logs the event with an empty Bundle.
     */
    fun sendLog(eventName: String, vararg eventParams: Pair<String, *>) {
        scopeIO.launch {
            val params = Bundle()
            // Each value goes through toString, so numbers and booleans are sent as text (true
            // becomes "true"), and a null value calls putString with null. If two pairs share a
            // key, the later one overwrites the earlier one in the Bundle.
            eventParams.forEach { (key, value) -> params.putString(key, value?.toString()) }
            Firebase.analytics.logEvent(eventName, params)
        }
    }

    /**
     * Sets each pair as a Firebase user property from a coroutine on scopeIO; a property stays
     * attached to events logged after it is set.
     */
    fun setUserProperties(vararg userProperties: Pair<String, *>) {
        scopeIO.launch {
            // Unlike sendLog, value.toString() here uses Kotlin's nullable toString, so a null
            // value is stored as the text "null" rather than as null.
            userProperties.forEach { (key, value) ->
                Firebase.analytics.setUserProperty(key, value.toString())
            }
        }
    }

    /**
     * Reads authUserId when the coroutine runs, not when setUserId is called, so it uses whatever
     * UserInfoNew holds at that moment. Call it after the auth id is known.
     */
    fun setUserId() {
        scopeIO.launch {
            // A null authUserId skips the call and leaves any user id set earlier in place.
            get<UserInfoNew>().authUserId?.let {
                Firebase.analytics.setUserId(it)
            }
        }
    }
}
