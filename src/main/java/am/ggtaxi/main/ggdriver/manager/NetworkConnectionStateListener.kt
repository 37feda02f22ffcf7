/*
 * Pushes network availability to a caller-supplied callback: true when a matching network appears,
 * false when one is lost. startListening registers with the system ConnectivityManager, and
 * stopListening unregisters and drops that reference.
 */
package am.ggtaxi.main.ggdriver.manager

import am.ggtaxi.main.ggdriver.helper.CommonHelper
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkConnectionStateListener(private val networkStateCallback: (Boolean) -> Unit) : ConnectivityManager.NetworkCallback() {
    private var connectivityManager: ConnectivityManager? = null
    val tag = "123aaa"
    /**
     * Transport types are alternatives, so any Wi-Fi, cellular, Ethernet or Bluetooth network
     * matches.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        .build()

    fun startListening(activity: Activity) {
        connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager?.registerNetworkCallback(networkRequest, this@NetworkConnectionStateListener)
        // Registering reports nothing while no network is up, so an absent connection is pushed to
        // the callback once here.
        if (!CommonHelper.checkInternet(activity))
            networkStateCallback(false)
    }

    fun stopListening() {
        connectivityManager?.unregisterNetworkCallback(this@NetworkConnectionStateListener)
        // Nulling turns a repeated stopListening into a no-op.
        connectivityManager = null
    }

    override fun onAvailable(network: Network) {
        networkStateCallback(true)
        super.onAvailable(network)
    }

    override fun onLost(network: Network) {
        networkStateCallback(false)
        super.onLost(network)
    }
}
