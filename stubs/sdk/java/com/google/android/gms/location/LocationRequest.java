/*
 * Stand-in for the fused location provider (play-services-location) under Robolectric: the
 * served client needs the Play services app. This one reads the device location through
 * android.location.LocationManager, whose Robolectric shadow lets tests set the fixes.
 */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000L;
    private int priority = 102;

    public LocationRequest() {}

    public long getInterval() { return interval; }

    public LocationRequest setInterval(long interval) { this.interval = interval; return this; }

    public int getPriority() { return priority; }

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
}
