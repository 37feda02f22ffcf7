/*
 * Keeps the driver app's notifications in step with socket connection state and order state,
 * through one shared instance reached by instance. Socket and order events arrive through
 * notifySocketStatusChanged and notifyOrderStateChanged. These store the latest state in fields,
 * then repost either an ongoing connection-status notification built on a custom RemoteViews
 * layout or a new-order alert, both built by NotificationData. The caller must set
 * notificationManager before anything can show, because every post and cancel goes through a safe
 * call that does nothing while it is null.
 */
package am.ggtaxi.main.ggdriver.repositoryRx

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.helper.CommonHelper
import am.ggtaxi.main.ggdriver.helper.LogHelper
import am.ggtaxi.main.ggdriver.newPartner.application.orders.base.BaseOrderRepository
import am.ggtaxi.main.ggdriver.newPartner.utils.getConnectionStatusText
import am.ggtaxi.main.ggdriver.repositoryRx.util.NotificationData
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

class NotificationRepository : BaseOrderRepository() {

    /**
     * INSTANCE is created when Holder is first touched, and instance below reaches it lazily, so
     * the shared repository is built on first use.
     */
    private object Holder {
        val INSTANCE = NotificationRepository()
    }

    /**
     * Last order state code, kept across calls; once it is ORDER_PROCESSING, only NO_ACTIVE_ORDER
     * moves it off that value.
     */
    var orderState = NO_ACTIVE_ORDER
    /**
     * Latest socket state, reused when the status view is redrawn after an order change or built
     * for the foreground notification; it stays LOADING until the first notifySocketStatusChanged.
     */
    private var connectionStatus: ConnectionState = ConnectionState.LOADING
    var notificationManager: NotificationManager? = null

    companion object {
        /**
         * State codes are compared as strings with the value passed to notifyOrderStateChanged;
         * only NO_ACTIVE_ORDER and NEW_ORDER post anything there.
         */
        const val NO_ACTIVE_ORDER = "0"
        const val NEW_ORDER: String = "1"
        const val ACTIVE_BUT_NOT_IN_PROCESSING_STATE = "3"
        const val ORDER_PROCESSING: String = "4"
        /**
         * Separate IDs let the status, new-order and canceled-order notifications stand side by
         * side and be cancelled one at a time.
         */
        private const val FOREGROUND_SERVICE_NOTIFICATION_ID = 12345678
        private const val FOREGROUND_SERVICE_NOTIFICATION_NEW_ORDER_ID = 11112222
        private const val FOREGROUND_SERVICE_NOTIFICATION_ORDER_CANCELED_ID = 1111_0000
        val instance by lazy { Holder.INSTANCE }
    }

    /**
     * The state is stored before redrawing, so later redraws caused by order changes show the same
     * state.
     */
    fun notifySocketStatusChanged(context: Context, connectionStatus: ConnectionState) {
        LogHelper.logNotificationInfo("$ socket status changed $connectionStatus")
        this.connectionStatus = connectionStatus
        showSmallView(connectionStatus, context)

    }

    /**
     * On Android 12 and up a PendingIntent must declare mutability, hence FLAG_IMMUTABLE there;
     * FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 0 and refreshes its extras.
     */
    private fun openActivityOnClick(remoteViews: RemoteViews, context: Context) {
        val intent = Intent(context, DriverMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        remoteViews.setOnClickPendingIntent(R.id.notification_data_layout, pendingIntent)
    }

    /**
     * Worked cases: with stored 4 and incoming 1, the stored state stays 4, but the alert still
     * shows because the when below switches on the argument. Incoming 0 always resets the state
     * and redraws the status view. Incoming 3 or 4 posts nothing.
     */
    fun notifyOrderStateChanged(context: Context, orderState: String, args: String?) {
        LogHelper.logNotificationInfo("$ order state changed orderState = $orderState args = $args")
        if (this.orderState == ORDER_PROCESSING && orderState != NO_ACTIVE_ORDER) {
            //DO NOTHING
        } else {
            this.orderState = orderState
        }
        when (orderState) {
            NO_ACTIVE_ORDER -> showSmallView(connectionStatus, context)
            NEW_ORDER -> showNewOrderNotification(context, args)
        }
    }


    /**
     * Returns early unless CommonHelper reports the main activity paused. On an unlocked screen it
     * also launches the app, and the alert is posted in either case.
     */
    private fun showNewOrderNotification(context: Context, args: String?) {
        if (!CommonHelper.mainActivityOnPaused) {
            return
        }
        val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (myKM != null) {
            if (!myKM.isKeyguardLocked) {
                //If the device is unlocked, open the App
                openApp(context)
            }
        }
        LogHelper.logNotificationInfo("show new order notification $args")
        // The status notification and any earlier new-order alert are cancelled first, so only the
        // fresh alert with the new args remains.
        notificationManager?.cancel(FOREGROUND_SERVICE_NOTIFICATION_ID)
        notificationManager?.cancel(FOREGROUND_SERVICE_NOTIFICATION_NEW_ORDER_ID)
        notificationManager?.notify(
            FOREGROUND_SERVICE_NOTIFICATION_NEW_ORDER_ID,
            NotificationData.getOrderNotification(context, args, true)
        )

    }

    /**
     * Unlike the new-order path, there is no paused-activity check, so this posts whenever it is
     * called.
     */
    fun showOrderCanceledNotification(context: Context) {
        val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (myKM != null) {
            if (!myKM.isKeyguardLocked) {
                //If the device is unlocked, open the App
               openApp(context)
            }
        }
        LogHelper.logNotificationInfo("show order canceled notification ")
        notificationManager?.cancel(FOREGROUND_SERVICE_NOTIFICATION_ORDER_CANCELED_ID)
        notificationManager?.cancel(FOREGROUND_SERVICE_NOTIFICATION_ID)
        notificationManager?.notify(
            FOREGROUND_SERVICE_NOTIFICATION_ORDER_CANCELED_ID,
            NotificationData.getOrderNotification(context)
        )
    }
    /**
     * Only the new-order alert goes; the status and canceled notifications stay.
     */
    fun closeNewOrderNotification() {
        LogHelper.logNotificationInfo("close new order notification")
        notificationManager?.cancel(FOREGROUND_SERVICE_NOTIFICATION_NEW_ORDER_ID)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK on applicationContext lets the start succeed from a non-activity
     * context; notify_order is the same extra NotificationData puts on new-order taps.
     */
    private fun openApp(context: Context){
        val launchIntent = Intent(context.applicationContext, DriverMainActivity::class.java)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launchIntent.putExtra("notify_order", true)
        context.applicationContext.startActivity(launchIntent)
    }

    /**
     * The status view is rebuilt whole each time, with text, a colored bar and a tap action, and
     * it is reposted under the same ID to replace the old one.
     */
    private fun showSmallView(connectionStatus: ConnectionState, context: Context) {
        LogHelper.logNotificationInfo("notification show small view $connectionStatus")
        val remoteViews = RemoteViews(context.packageName, R.layout.small_notification)
        val smallNotificationText = getConnectionStatusText(connectionStatus, context)
        remoteViews.setTextViewText(R.id.connection_info_notification_tv, smallNotificationText)
        changeNotificationSocketStatusColor(context, remoteViews, connectionStatus)
        openActivityOnClick(remoteViews, context)
        notificationManager?.cancel(FOREGROUND_SERVICE_NOTIFICATION_ID)
        notificationManager?.notify(
            FOREGROUND_SERVICE_NOTIFICATION_ID,
            NotificationData.getNotification(remoteViews, context)
        )
    }

    /**
     * Same view as showSmallView, built from the stored state but with no tap action; it is
     * returned for the caller to use, not posted.
     */
    fun getStartForegroundNotification(context: Context): Notification {
        LogHelper.logNotificationInfo("get the notification for foreground service ")
        val remoteViews = RemoteViews(context.packageName, R.layout.small_notification)
        val smallNotificationText = getConnectionStatusText(connectionStatus, context)
        remoteViews.setTextViewText(R.id.connection_info_notification_tv, smallNotificationText)
        changeNotificationSocketStatusColor(context, remoteViews, connectionStatus)
        notificationManager?.cancel(FOREGROUND_SERVICE_NOTIFICATION_ID)
        return NotificationData.getNotification(remoteViews, context)
    }

    /**
     * Each branch empties connection_status_view and inserts one bar layout; any other state
     * leaves the container as the layout defines it.
     */
    private fun changeNotificationSocketStatusColor(
        context: Context,
        remoteViews: RemoteViews,
        connectionStatus: ConnectionState,
    ) {
        LogHelper.logNotificationInfo("change notification socket status color $connectionStatus")
        when (connectionStatus) {
            ConnectionState.DISCONNECTED -> {
                val disconnectedColorView =
                    RemoteViews(context.packageName, R.layout.disconnected_bar)
                remoteViews.removeAllViews(R.id.connection_status_view)
                remoteViews.addView(R.id.connection_status_view, disconnectedColorView)
            }

            ConnectionState.LOADING -> {
                val connectingColorView = RemoteViews(context.packageName, R.layout.connecting_bar)
                remoteViews.removeAllViews(R.id.connection_status_view)
                remoteViews.addView(R.id.connection_status_view, connectingColorView)
            }

            ConnectionState.CONNECTED -> {
                val connectedColorView = RemoteViews(context.packageName, R.layout.connected_bar)
                remoteViews.removeAllViews(R.id.connection_status_view)
                remoteViews.addView(R.id.connection_status_view, connectedColorView)
            }

            else -> {}
        }
    }

}
