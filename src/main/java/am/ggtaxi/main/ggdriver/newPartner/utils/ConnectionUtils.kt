/*
 * Maps each connection state to a localized status string taken from the given context's
 * resources.
 */
package am.ggtaxi.main.ggdriver.newPartner.utils

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.repositoryRx.ConnectionState
import android.content.Context

fun getConnectionStatusText(connectionStatus: ConnectionState, context: Context): String {
    // This when has no else, so it compiles only while it covers every ConnectionState; adding a
    // new state needs a branch here.
    return when (connectionStatus) {
        ConnectionState.CONNECTED -> {
            context.resources.getString(R.string.status_connected)
        }
        ConnectionState.LOADING -> {
            context.resources.getString(R.string.status_connecting)
        }
        ConnectionState.DISCONNECTED -> {
            context.resources.getString(R.string.status_disconnected)
        }
    }
}
