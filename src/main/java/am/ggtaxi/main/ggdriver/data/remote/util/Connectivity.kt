/*
 * Contract for checking SIM presence, network reachability and the current connection type as an
 * integer code.
 */
package am.ggtaxi.main.ggdriver.data.remote.util

import android.content.Context

interface Connectivity {

    fun isSimAvailable(context: Context): Boolean

    fun hasNetworkAccess(): Boolean

    fun getConnectionType(context: Context): Int

    fun isNetworkConnected(): Boolean

}
