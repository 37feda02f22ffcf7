/*
 * Process-wide singleton that subscribes to fused location updates on the main looper, caches the
 * newest fix and passes it to every registered listener. connectFusedLocationProvider must succeed
 * before any updates arrive, and it needs the fine or coarse location permission.
 * closeFusedLocationProvider stops the updates. Listeners sit in a concurrent queue, so they can
 * be added or removed while a dispatch is running. A new listener can get the cached fix right
 * away.
 */
package am.ggtaxi.main.ggdriver.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.concurrent.ConcurrentLinkedQueue

object FusedLocationManager {

    private const val GPS_FASTEST_INTERVAL: Long = 5000
    private const val GPS_INTERVAL: Long = 10000
    private const val GPS_SMALLEST_DISPLACEMENT = 20f

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Asks for high-accuracy fixes about every 10 s, never faster than every 5 s, and only after
     * the device moves at least 20 m.
     */
    private val locationRequest = LocationRequest.create().apply {
        interval = GPS_INTERVAL
        fastestInterval = GPS_FASTEST_INTERVAL
        smallestDisplacement = GPS_SMALLEST_DISPLACEMENT
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    private var lastKnownLocation: Location? = null
    private val listeners: ConcurrentLinkedQueue<LocationChangeListener> = ConcurrentLinkedQueue()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val location = locationResult.lastLocation
            // A null lastLocation still overwrites the cache, so getLastKnownLocation can return
            // null after a result has arrived.
            lastKnownLocation = location
            Log.d("LastKnownLocation", "$location")
            // Iteration over ConcurrentLinkedQueue is weakly consistent, so listeners that change
            // during dispatch cause no ConcurrentModificationException.
            for (listener: LocationChangeListener? in listeners) {
                if (listener != null && location != null) {
                    listener.locationChanged(location)
                }
            }
        }
    }

    fun connectFusedLocationProvider(context: Context) {
        // Either permission is enough; with neither granted it returns silently and no client is
        // created.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The client is created once and reused by later connect calls until close clears it.
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        }
        fusedLocationProviderClient?.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    fun closeFusedLocationProvider() {
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        // Nulling the client makes the next connect build a fresh one; cached location and
        // listeners are kept.
        fusedLocationProviderClient = null
    }

    fun getLastKnownLocation(): Location? {
        return lastKnownLocation
    }

    /**
     * The listener is queued before the replay, so it also receives later updates. When
     * withoutLastValue is false and a fix is cached, that fix is delivered synchronously on the
     * caller's thread.
     */
    fun addLocationListener(locationChangeListener: LocationChangeListener, withoutLastValue: Boolean) {
        listeners.add(locationChangeListener)
        lastKnownLocation?.let {
            if (!withoutLastValue) {
                locationChangeListener.locationChanged(it)
            }
        }
    }

    fun removeLocationListener(locationChangeListener: LocationChangeListener) {
        listeners.remove(locationChangeListener)
    }
}
