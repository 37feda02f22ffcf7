// Stand-in for com.google.firebase.messaging.FirebaseMessagingService of the Firebase SDK (pushes
// come from Google's servers). The service the app extends: a run delivers a push by calling
// onMessageReceived with a RemoteMessage it builds, and a new token through onNewToken.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    open fun onNewToken(token: String) {
    }
}
