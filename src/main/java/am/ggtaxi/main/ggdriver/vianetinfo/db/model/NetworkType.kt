package am.ggtaxi.main.ggdriver.vianetinfo.db.model

/**
 * The radio technology of a subscription's data connection, as one of the
 * TelephonyManager.NETWORK_TYPE_* values.
 */
data class NetworkType(val technology: Int)
