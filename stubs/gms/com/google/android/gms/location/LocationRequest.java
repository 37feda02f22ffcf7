// Stand-in for com.google.android.gms.location.LocationRequest of Google Play services (the fused
// location provider lives in the device's Play services app, which Robolectric lacks): how often
// and how precisely the app wants fixes.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 60 * 60 * 1000L;
    private long fastestInterval = 10 * 60 * 1000L;
    private float smallestDisplacement;
    private int priority = PRIORITY_HIGH_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
