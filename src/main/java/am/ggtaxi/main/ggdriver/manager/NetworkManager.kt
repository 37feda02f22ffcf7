/*
 * Classifies the device's active network as an integer code: 0 none, 1 mobile, 2 Wi-Fi, 3 VPN.
 */
package am.ggtaxi.main.ggdriver.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun getConnectionType(context: Context): Int {
    // A null manager falls through both branches to 0.
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return when {
        // API 23 and up read the transport flags of the active network, and older versions use the
        // deprecated NetworkInfo type.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            when {
                networkCapabilities == null -> 0 // no connection
                // Wi-Fi is tested before cellular, so a network carrying both transports returns
                // 2, and 3 comes only when neither is present.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2 // wifi
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1 // mobile
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> 3 // vpn
                else -> 0 // not connected
            }
        }
        else -> {
            val networkInfo = connectivityManager?.activeNetworkInfo
            when {
                networkInfo == null -> 0 // no connection
                networkInfo.type == ConnectivityManager.TYPE_MOBILE -> 1 // mobile
                networkInfo.type == ConnectivityManager.TYPE_WIFI -> 2 // wifi
                networkInfo.type == ConnectivityManager.TYPE_VPN -> 3 // vpn
                else -> 0 // not connected
            }
        }
    }
}
