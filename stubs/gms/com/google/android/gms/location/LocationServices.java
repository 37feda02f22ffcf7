// Stand-in for com.google.android.gms.location.LocationServices of Google Play services (the
// device's Play services app, which Robolectric lacks): hands out the stand-in clients, which work
// on the platform's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
