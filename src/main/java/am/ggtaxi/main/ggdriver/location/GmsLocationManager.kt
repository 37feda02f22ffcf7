/*
 * Checks whether the device's location settings meet a high-accuracy request: a 10 s interval, a 5
 * s fastest interval and 20 m displacement, the same values FusedLocationManager uses. The outcome
 * goes to the caller's completion listener.
 */
package am.ggtaxi.main.ggdriver.location

import android.content.Context
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener

object GmsLocationManager {

    fun initLocationSettingsResult(context: Context, callback: OnCompleteListener<LocationSettingsResponse>) {
        val locationRequest =
            LocationRequest.create().setInterval(10000).setFastestInterval(5000).setSmallestDisplacement(20f)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // Requests that any resolution dialog be shown without its "never" option.
        builder.setAlwaysShow(true)
        val result = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        result?.addOnCompleteListener(callback)
    }
}
