/*
 * Ids that ActionCreator sends through Dispatcher; subscribers branch on them in onEvent.
 */
package am.ggtaxi.main.ggdriver.utils.dispachers

enum class EventId {
    GET_ORDER_INFO,
    NEW_ORDER_INFO,
    DISMISS_TOP_NOTIFICATION,
    VIVA_LOCATION_SHARE,
    HIDE_NEW_ORDER_DIALOG,
    RESTART_APP,
    GET_PAYMENT_STATUS,
    RETRY_PAYMENT_STATUS,
    OPEN_NOTIFICATION_PAGE
}
