package am.ggtaxi.main.ggdriver.vianetinfo.feature.detect

import am.ggtaxi.main.ggdriver.vianetinfo.db.model.NetworkType
import android.telephony.TelephonyManager

/**
 * Works out the network type from a subscription's TelephonyManager, or null when it cannot tell.
 */
fun interface INetworkDetector {
    fun detect(telephony: TelephonyManager): NetworkType?
}
