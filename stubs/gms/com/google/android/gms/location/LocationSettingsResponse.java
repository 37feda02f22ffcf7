// Stand-in for com.google.android.gms.location.LocationSettingsResponse of Google Play services
// (see SettingsClient): the answer when the device's location settings meet the request.
package com.google.android.gms.location;

public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
