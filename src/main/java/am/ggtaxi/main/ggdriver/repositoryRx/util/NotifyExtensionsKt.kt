/*
 * Picks the high priority value by SDK level: IMPORTANCE_HIGH on Android 8 and up, PRIORITY_HIGH
 * below.
 */
@file:JvmName("NotifyExtensionsKt")

package am.ggtaxi.main.ggdriver.repositoryRx.util

import android.app.Notification
import android.app.NotificationManager
import android.os.Build

fun getNotifyPriority() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
    NotificationManager.IMPORTANCE_HIGH else Notification.PRIORITY_HIGH
