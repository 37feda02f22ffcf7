package am.ggtaxi.main.ggdriver.location

import am.ggtaxi.main.ggdriver.DriverApplication

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.app.ActivityCompat

/**
 * Process-wide bridge from FusedLocationManager to one UI callback. start() connects the fused
 * provider and forwards every fix to the callback attached at that moment.
 */
object LocationHelper {

    /**
     * Receives the fixes forwarded by LocationHelper, on the main thread.
     */
    interface UiCallback {
        fun onLocationUpdated(location: Location)
        fun onLocationNotFound()
        fun onLocationError()
    }

    private var context: Context? = null
    private var uiCallback: UiCallback? = null

    private val locationChangeListener = object : LocationChangeListener {
        override fun locationChanged(location: Location) {
            uiCallback?.onLocationUpdated(location)
        }
    }

    fun initialize() {
        if (context == null) context = DriverApplication.applicationContext()
    }

    /**
     * Without location permission nothing is connected and the attached callback gets
     * onLocationError. Calling it again keeps a single forwarding listener.
     */
    fun start() {
        val context = context ?: return
        if (!hasLocationPermission(context)) {
            uiCallback?.onLocationError()
            return
        }
        FusedLocationManager.connectFusedLocationProvider(context)
        FusedLocationManager.removeLocationListener(locationChangeListener)
        FusedLocationManager.addLocationListener(locationChangeListener, false)
    }

    /**
     * Replaces any earlier callback. The callback is told at once when there is no location
     * permission (onLocationError) or no fix yet (onLocationNotFound); fixes then follow.
     */
    fun attach(callback: UiCallback) {
        uiCallback = callback
        val context = context ?: DriverApplication.applicationContext()
        if (!hasLocationPermission(context)) {
            callback.onLocationError()
        } else if (FusedLocationManager.getLastKnownLocation() == null) {
            callback.onLocationNotFound()
        }
    }

    /**
     * Drops the callback. With stopUpdates the fused provider is disconnected as well.
     */
    fun detach(stopUpdates: Boolean) {
        uiCallback = null
        if (stopUpdates) {
            FusedLocationManager.removeLocationListener(locationChangeListener)
            FusedLocationManager.closeFusedLocationProvider()
        }
    }

    private fun hasLocationPermission(context: Context): Boolean =
        ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
}
