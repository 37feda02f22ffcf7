// Stand-in for com.google.android.gms.location.FusedLocationProviderClient of Google Play services
// (the fused provider runs in the device's Play services app, which Robolectric lacks). It hands on
// to android.location.LocationManager: each request registers a LocationListener on the GPS
// provider (no faster than the request's fastest interval, after its smallest displacement) and
// each fix reaches the LocationCallback as a LocationResult on the given looper. A run feeds
// fixes through Robolectric's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    // One registration per callback, across clients, as the device service keeps them.
    private static final Map<LocationCallback, LocationListener> registrations = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        synchronized (registrations) {
            LocationListener previous = registrations.remove(callback);
            if (previous != null) locationManager.removeUpdates(previous);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getFastestInterval(),
                    request.getSmallestDisplacement(), listener, looper);
            registrations.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (registrations) {
            LocationListener listener = registrations.remove(callback);
            if (listener != null) locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
