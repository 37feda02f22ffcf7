// Stand-in for io.intercom.android.sdk.identity.Registration of the Intercom Android SDK (its
// library tree does not resolve here): who logs in to the messaging service.
package io.intercom.android.sdk.identity

class Registration private constructor() {

    var userId: String? = null
        private set

    fun withUserId(userId: String) = apply { this.userId = userId }

    companion object {
        fun create() = Registration()
    }
}
