/*
 * Answers connectivity questions through Android's ConnectivityManager and telephony services.
 * Each method branches on API level, because newer levels replace NetworkInfo with Network and
 * NetworkCapabilities. The class keeps no state and queries the system services again on every
 * call. The constructor context serves the two reachability checks, while isSimAvailable and
 * getConnectionType use the context passed to them.
 */
package am.ggtaxi.main.ggdriver.data.remote.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

/**
 * Codes returned by getConnectionType, where 0 means no recognised connection.
 */
private const val MOBILE = 1

private const val WIFI = 2

private const val OTHER = 3

class ConnectivityImpl(private val context: Context) : Connectivity {

    /**
     * From API 22 a SIM counts as present when slot 0 or slot 1 has an active subscription, so
     * only those two slots are examined. Older levels treat a readable SIM serial number as proof
     * of a SIM.
     */
    override fun isSimAvailable(context: Context): Boolean {
        //Check sim card details now.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val subscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            //Calculate the SIM state
            val simOne = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0)
            val simTwo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)

            if (simOne != null || simTwo != null) {
                true
            } else {
                false
            }
        } else {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simState = telephonyManager.simSerialNumber
            simState != null
        }
    }

    /**
     * Uses the legacy activeNetworkInfo on every API level and accepts any connected network type,
     * whereas isNetworkConnected accepts only Wi-Fi and cellular.
     */
    override fun hasNetworkAccess(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }


    /**
     * Returns true only when the active network is Wi-Fi or cellular. Any other transport, a
     * missing network or missing capabilities all give false.
     */
    @SuppressLint("MissingPermission")
    override fun isNetworkConnected(): Boolean {
        val connMgr =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo?
        when {
            // A null or disconnected NetworkInfo falls out of this branch and reaches the final
            // return false.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                networkInfo = connMgr.activeNetworkInfo
                if (networkInfo != null) {
                    if (networkInfo.isConnected) {
                        when {
                            networkInfo.type == ConnectivityManager.TYPE_WIFI -> {
                                return true
                            }
                            networkInfo.type == ConnectivityManager.TYPE_MOBILE -> {
                                return true
                            }
                            else -> return false
                        }
                    }
                }
            }
            // A null active network skips the let block and also ends at the final return false.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {

                val activeNetwork: Network? = connMgr.activeNetwork

                activeNetwork?.let {

                    val networkCapabilities = connMgr.getNetworkCapabilities(activeNetwork) ?: return false

                    return when {
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        else -> false
                    }
                }

            }
            else -> return false
        }
        return false
    }


    /**
     * Checks run Wi-Fi, then cellular, then VPN, and the first match wins. For example,
     * capabilities reporting both Wi-Fi and VPN give WIFI (2).
     */
    override fun getConnectionType(context: Context): Int {
        var result = 0 // Returns connection type. 0: none; 1: mobile data; 2: wifi; 3: vpn

        // A null manager, null capabilities or an unlisted transport leave result at 0.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            cm?.run {

                val cap = cm.getNetworkCapabilities(cm.activeNetwork)
                cap?.run {

                    when {
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            result = WIFI

                        }
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            result = MOBILE

                        }
                        cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                            result = OTHER
                        }
                    }
                }
            }

        } else {

            cm?.run {
                cm.activeNetworkInfo?.run {
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        result = WIFI
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        result = MOBILE
                    } else if (type == ConnectivityManager.TYPE_VPN) {
                        result = OTHER
                    }
                }
            }
        }
        return result
    }

}
