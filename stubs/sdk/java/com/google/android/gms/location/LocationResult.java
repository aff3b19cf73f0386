/*
 * Stand-in for the fused location provider (play-services-location) under Robolectric: the
 * served client needs the Play services app. This one reads the device location through
 * android.location.LocationManager, whose Robolectric shadow lets tests set the fixes.
 */
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {

    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() { return lastLocation; }
}
