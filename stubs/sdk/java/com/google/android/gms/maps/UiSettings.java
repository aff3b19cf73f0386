/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled = true;
    private boolean compassEnabled = true;

    UiSettings() {}

    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }

    public boolean isCompassEnabled() { return compassEnabled; }

    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
}
