// Stand-in for io.intercom.android.sdk.push.IntercomPushClient of the Intercom Android SDK (its
// library tree does not resolve here). It keeps the device's push token for the messaging service
// and tells its pushes apart: an Intercom push carries "receiver" = "intercom_sdk" in its data.
package io.intercom.android.sdk.push

import android.app.Application

class IntercomPushClient {

    fun sendTokenToIntercom(application: Application, token: String) {
        pushToken = token
    }

    fun isIntercomPush(message: Map<String, String>): Boolean = message[RECEIVER_KEY] == RECEIVER_INTERCOM

    companion object {
        private const val RECEIVER_KEY = "receiver"
        private const val RECEIVER_INTERCOM = "intercom_sdk"

        /** The last token sent, shared by every client as the one service would hold it. */
        var pushToken: String? = null
            private set
    }
}
