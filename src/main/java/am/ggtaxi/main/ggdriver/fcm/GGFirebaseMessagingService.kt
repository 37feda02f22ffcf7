/*
 * Receives Firebase push messages, stores the ones that do not come from Intercom through
 * NotificationInteractor, and posts a system notification that opens the app. Data messages are
 * read from the "title" and "body" keys. Intercom pushes are shown but not stored, while
 * notification-only messages are both shown and stored. Refreshed FCM tokens are passed to
 * Intercom.
 */
package am.ggtaxi.main.ggdriver.fcm

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.interactor.notification.NotificationInteractor
import am.ggtaxi.main.ggdriver.helper.CommonHelper
import am.ggtaxi.main.ggdriver.helper.scopeIO
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.intercom.android.sdk.push.IntercomPushClient

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GGFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * Koin's inject resolves this lazily, on first use, which happens inside the IO coroutine that
     * saveToDb starts.
     */
    private val notificationInteractor by inject<NotificationInteractor>()
    private val intercomPushClient = IntercomPushClient()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // In this method, only Intercom receives the refreshed token.
        intercomPushClient.sendTokenToIntercom(application, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A non-empty data map takes priority over the notification payload. A missing key becomes
        // an empty string, so a notification is still posted, just with a blank title or blank
        // text.
        if (remoteMessage.data.isNotEmpty()) {
            val title = remoteMessage.data["title"] ?: ""
            val message = remoteMessage.data["body"] ?: ""
            val intercomPush = intercomPushClient.isIntercomPush(remoteMessage.data)
            if (!intercomPush) saveToDb(title, message)
            showNotification(title, message, intercomPush)
        } else {
            // If the data map is empty and there is no notification payload, nothing is shown or
            // saved.
            remoteMessage.notification?.let { notification ->
                val title = notification.title ?: ""
                val message = notification.body ?: ""
                showNotification(title, message, false)
                saveToDb(title, message)
            }
        }
    }

    private fun saveToDb(title: String, message: String) {
        // Both the id and the stored timestamp come from the clock. The timestamp is read again
        // inside the coroutine, so the two values can differ, and two pushes in the same
        // millisecond get the same id.
        val id = System.currentTimeMillis()
        scopeIO.launch {
            notificationInteractor.insertNotification(
                id,
                title,
                message,
                System.currentTimeMillis(),
                false
            )
        }
    }

    private fun showNotification(title: String, message: String, isIntercomPush: Boolean) {
        // Tapping the notification opens DriverMainActivity when CommonHelper.appIsRunning is
        // true, and IntroActivity otherwise.
        val intent =
            if (CommonHelper.appIsRunning) Intent(this, DriverMainActivity::class.java)
            else Intent(this, IntroActivity::class.java)
        intent.apply {
            // Set to the inverse of isIntercomPush, so this extra is false only for Intercom
            // pushes.
            putExtra("simple_push", !isIntercomPush)
            putExtra("title", title)
            putExtra("body", message)
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
        // From Android 12 (S) on, a PendingIntent needs an explicit mutability flag, so
        // FLAG_IMMUTABLE is added there. Because the request code is always 0, FLAG_UPDATE_CURRENT
        // replaces the extras of any earlier pending intent with this push's extras.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        val channelId = getString(R.string.default_notification_channel_id)
        val image = BitmapFactory.decodeResource(resources, R.drawable.ic_notify)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setLargeIcon(image)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSound(defaultSoundUri)
                .setVibrate(longArrayOf(0L, 500L, 250L, 500L))
                .setLights(Color.GREEN, 300, 100)
                .setShowWhen(true)
                .setStyle(NotificationCompat.BigTextStyle())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // On Android 8 and later a notification appears only on an existing channel. Creating the
        // channel on every push is harmless, because creating a channel whose id already exists
        // does not reset the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "ggPartner", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // The id is always 0, so each new push replaces the notification already shown instead of
        // stacking beside it.
        notificationManager.notify(0, builder.build())
    }
}
