// Stand-in for com.google.android.gms.location.LocationCallback of Google Play services (the fused
// location provider; see FusedLocationProviderClient): what the app overrides to receive fixes.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
