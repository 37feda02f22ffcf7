// Stand-in for com.google.firebase.messaging.FirebaseMessaging of the Firebase SDK (push delivery
// is Google's servers' work). The registration token is made on the device, once per process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private val deviceToken: String by lazy { UUID.randomUUID().toString() }

    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
