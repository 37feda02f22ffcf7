package am.ggtaxi.main.ggdriver.listener

/**
 * Told by GoogleApiClientManager when its client connects or fails to connect.
 */
interface GoogleApiClientListener {

    fun googleApiConnected()

    fun googleApeConnectFailed()
}
