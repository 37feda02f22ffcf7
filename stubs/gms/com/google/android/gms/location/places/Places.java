// Stand-in for com.google.android.gms.location.places.Places of Google Play services (the old
// Places API, served only through the device's Play services app): the API a client asks for.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");

    private Places() {
    }
}
