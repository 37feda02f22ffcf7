package am.ggtaxi.main.ggdriver.location

import android.location.Location

/**
 * Receives location updates delivered by the fused location provider.
 *
 * @see FusedLocationManager
 */
interface LocationChangeListener {

    /**
     * Called on the main thread, and also synchronously from addLocationListener with the cached
     * fix.
     */
    fun locationChanged(location: Location)
}
