/*
 * Builds the Notification objects that NotificationRepository posts. One kind is an
 * auto-cancelling alert for a new or canceled order, and the other is an ongoing notification
 * showing a caller-supplied RemoteViews. Both use the channel named by
 * default_notification_channel_id and the priority from getNotifyPriority. Every call builds a
 * fresh Notification; the only shared value is the fixed vibration pattern.
 */
package am.ggtaxi.main.ggdriver.repositoryRx.util

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

class NotificationData {
    companion object {
        /**
         * Timings in milliseconds, alternating off and on: start at once, vibrate 500, pause 250,
         * vibrate 500.
         */
        private val vibratePattern = longArrayOf(0, 500, 250, 500)
        /**
         * With isNewOrder true, the alert has a title, the text is address and a tap carries
         * notify_order; with the defaults, it has no title and shows the canceled-order text.
         */
        fun getOrderNotification(
            context: Context,
            address: String? = null,
            isNewOrder: Boolean = false,
        ): Notification {
            val intent = Intent(context, DriverMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (isNewOrder) intent.putExtra("notify_order", true)
            // Android 12 and up require a mutability flag on PendingIntent, so FLAG_IMMUTABLE is
            // set only there.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context.applicationContext,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context.applicationContext,
                    0,
                    intent,
                    0
                )
            }

            val builder =
                NotificationCompat.Builder(
                    context,
                    context.getString(R.string.default_notification_channel_id)
                )
            builder.setSmallIcon(R.drawable.ic_logo_main_page)
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_notify
                )
            )
            if (isNewOrder) {
                builder.setContentTitle(context.getString(R.string.new_order_notification_title))
            }
            // Big text and content text get the same string, so the collapsed and expanded forms
            // read alike.
            builder.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    when (isNewOrder) {
                        true -> address
                        false -> context.resources.getString(R.string.order_canceled_dialog_text)
                    }
                )
            )
            builder.setAutoCancel(true)
            builder.setContentText(
                when (isNewOrder) {
                    true -> address
                    false -> context.resources.getString(R.string.order_canceled_dialog_text)
                }
            )
            builder.setVibrate(vibratePattern)
            // Green light, 300 ms on and 100 ms off.
            builder.setLights(Color.GREEN, 300, 100)
            // Clears the vibrate and lights bits from the defaults mask, so the pattern and light
            // set above are not replaced by system defaults.
            builder.setDefaults(23 and (Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS).inv())
            builder.priority = getNotifyPriority()
            builder.setContentIntent(pendingIntent)
            return builder.build()
        }

        /**
         * Ongoing, so the user cannot swipe it away; isBig decides whether remoteViews becomes the
         * expanded view or the normal content view.
         */
        fun getNotification(
            remoteViews: RemoteViews,
            context: Context,
            isBig: Boolean = false,
        ): Notification {
            val builder =
                NotificationCompat.Builder(
                    context,
                    context.getString(R.string.default_notification_channel_id)
                )
            builder.setSmallIcon(R.drawable.gg_logo_light)
            builder.setOngoing(true)
            builder.priority = getNotifyPriority()
            builder.setOnlyAlertOnce(true)
            if (isBig) {
                builder.setCustomBigContentView(remoteViews)
            } else {
                builder.setContent(remoteViews)
            }
            return builder.build()
        }
    }
}
