// Stand-in for io.intercom.android.sdk.Intercom of the Intercom Android SDK (a customer-messaging
// service; its library tree does not resolve here). It keeps in memory what the app gives it: the
// workspace keys, the logged-in user and the space last presented. It has no messenger screen.
package io.intercom.android.sdk

import android.app.Application
import android.os.Handler
import android.os.Looper
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {

    var userId: String? = null
        private set

    var presentedSpace: IntercomSpace? = null
        private set

    fun present(space: IntercomSpace) {
        presentedSpace = space
    }

    /** Answers on the main thread: onSuccess once the registration names a user, onFailure otherwise. */
    fun loginIdentifiedUser(registration: Registration, intercomStatusCallback: IntercomStatusCallback) {
        val id = registration.userId
        Handler(Looper.getMainLooper()).post {
            if (id.isNullOrEmpty()) {
                intercomStatusCallback.onFailure(IntercomError(ERROR_NO_USER_ID, "A user id is required to log in"))
            } else {
                userId = id
                intercomStatusCallback.onSuccess()
            }
        }
    }

    fun logout() {
        userId = null
        presentedSpace = null
    }

    companion object {
        private const val ERROR_NO_USER_ID = 1

        private val client = Intercom()

        var apiKey: String? = null
            private set
        var appId: String? = null
            private set

        fun initialize(application: Application, apiKey: String, appId: String) {
            this.apiKey = apiKey
            this.appId = appId
        }

        fun client(): Intercom = client
    }
}

enum class IntercomSpace {
    Home
}

interface IntercomStatusCallback {
    fun onSuccess()

    fun onFailure(intercomError: IntercomError)
}

class IntercomError(val errorCode: Int, val errorMessage: String)
