/*
 * Sends debug messages to Android's Log.d under a fixed tag for each topic, so logcat output can
 * be filtered by subsystem. Every public logging method is on the companion object and passes its
 * topic's tag to one private showLog. The singleton instance holds no state. A top-level showLog
 * does the same work for a tag the caller chooses.
 */
package am.ggtaxi.main.ggdriver.helper

import android.util.Log

class LogHelper private constructor() {
    companion object {
        private val instance = LogHelper()

        @Synchronized
        fun getInstance() = instance

        fun simpleLog(key: String, value: String) {
            showLog(key, value)
        }

        fun showMyLog(value: String) {
            showLog(MY_LOG, value)
        }

        fun logIssue1(value: String) {
            showLog(ISSUE_1, value)
        }

        fun logIssue2(value: String) {
            showLog(ISSUE_2, value)
        }

        fun logWorkingTime(value: String) {
            showLog(TIME_WORKING_LOG, value)
        }

        fun logForegroundService(value: String) {
            showLog(FOREGROUND_SERVICE_LOG, value)
        }

        fun logBackgroundService(value: String) {
            showLog(BACKGROUND_SERVICE_LOG, value)
        }

        fun logRepository(value: String) {
            showLog(REPOSITORY_LOG, value)
        }

        fun logLocationChanged(value: String) {
            showLog(LOCATION_CHANGED_LOG, value)
        }

        fun logSendLocationToServer(value: String) {
            showLog(SEND_LOCATION_TO_SERVER_LOG, value)
        }

        /**
         * This writes at debug level through Log.d under the ERROR_LOG tag, not at error level.
         */
        fun e(errorInfo: String) {
            showLog(ERROR_LOG, errorInfo)
        }

        fun logOrderState(value: String) {
            showLog(ORDER_STATE_LOG, value)
        }

        fun logNotificationInfo(value: String) {
            showLog(NOTIFICATION_LOG, value)
        }
        fun logOrderPrice(value: String) {
            showLog(ORDER_PRICE_LOG, value)
        }
        fun logTestOrderState(value: String) {
            showLog(TEST_ORDER_STATE_LOG, value)
        }

        fun logCustomView(value: String) {
            showLog(CUSTOM_VIEW_LOG, value)
        }

        fun logShuttleOrder(value: String) {
            showLog(SHUTTLE_ORDER_LOG, value)
        }

        fun logSocketInfo(value: String) {
            showLog(SOCKET_INFO_LOG, value)
        }
        fun logCounterFragment(value: String) {
            showLog(COUNTER_FRAGMENT_LOG, value)
        }


        /**
         * All companion methods go through here, so changing the log priority in this one place
         * changes it for every topic.
         */
        private fun showLog(s: String, value: String) {
            Log.d(s, value)
        }

        /**
         * These are the logcat tags. A message is filtered by the string value, not by the
         * constant's name, for example "w_t_l" for working-time logs.
         */
        private const val MY_LOG = "myLOg"
        private const val ISSUE_1 = "issue_1"
        private const val ISSUE_2 = "issue_2"
        private const val TIME_WORKING_LOG = "w_t_l"
        private const val COUNTER_FRAGMENT_LOG = "counter_f_l"
        private const val FOREGROUND_SERVICE_LOG = "f_s_l"
        private const val BACKGROUND_SERVICE_LOG = "b_s_l"
        private const val NOTIFICATION_LOG = "notification_log"
        private const val ERROR_LOG = "error_l"
        private const val ORDER_STATE_LOG = "order_state_log"
        private const val ORDER_PRICE_LOG = "o_p_l"
        private const val TEST_ORDER_STATE_LOG = "TEST_ORDER_STATE_LOG"

        private const val REPOSITORY_LOG = "r_l"
        private const val PARTNER_ORDER_LOG = "partnerOrderLog"
        private const val LOCATION_CHANGED_LOG = "l_ch_l"
        private const val SEND_LOCATION_TO_SERVER_LOG = "SEND_LOCATION_TO_SERVER_LOG"
        private const val CUSTOM_VIEW_LOG = "custom_view_log"
        private const val SHUTTLE_ORDER_LOG = "sh_o_l"
        private const val SOCKET_INFO_LOG = "socket_info_log"
    }
}

/**
 * Top-level equivalent of the private companion showLog, usable without LogHelper, with the tag
 * supplied by the caller.
 */
fun showLog(s: String, value: String) {
    Log.d(s, value)
}
