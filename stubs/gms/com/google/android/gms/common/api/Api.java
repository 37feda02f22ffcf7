// Stand-in for com.google.android.gms.common.api.Api of Google Play services (play-services-base,
// not used here): names an API a GoogleApiClient is built for.
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
