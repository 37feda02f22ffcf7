package am.ggtaxi.main.ggdriver.location

import am.ggtaxi.main.ggdriver.DriverApplication

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

import androidx.core.app.ActivityCompat

/**
 * Reads the fixes Android's own LocationManager already holds, without waiting for a new one.
 */
object AndroidNativeProvider {

    /**
     * The newest last-known fix over the enabled providers, or null without location permission
     * or when no provider has a fix.
     */
    fun findBestLocation(): Location? {
        val context = DriverApplication.applicationContext()
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.getProviders(true)
            .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
            .maxByOrNull { it.time }
    }
}
