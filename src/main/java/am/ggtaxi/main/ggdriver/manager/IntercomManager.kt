/*
 * Opens the Intercom support space for the current user. It logs in to Intercom first when the
 * stored AppPreferences flag says no login has happened yet, and logout clears that flag.
 */
package am.ggtaxi.main.ggdriver.manager

import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.identity.Registration

class IntercomManager(private val pref: AppPreferences) {

    fun logInIntercom() {
        FirebaseAnalyticsLogs.sendLog(FirebaseAnalyticsLogs.EVENT_PARTNER_SUPPORT)
        if (pref.inIntercomLogged) {
            Intercom.client().present(IntercomSpace.Home)
        } else {
            registrationInterCom()
        }
    }

    private fun registrationInterCom() {
        val registration = Registration.create()
        // The flag is set as soon as a user id exists, before the login result arrives, and
        // onFailure resets it. With no userId, login still runs without an id and the flag stays
        // false.
        pref.userId?.let {
            registration.withUserId(it)
            pref.inIntercomLogged = true
        }
        Intercom.client().loginIdentifiedUser(registration, object : IntercomStatusCallback {
            override fun onSuccess() {
                Intercom.client().present(IntercomSpace.Home)
            }

            override fun onFailure(intercomError: IntercomError) {
                pref.inIntercomLogged = false
            }
        })
    }

    fun logout() {
        Intercom.client().logout()
        pref.inIntercomLogged = false
    }
}
