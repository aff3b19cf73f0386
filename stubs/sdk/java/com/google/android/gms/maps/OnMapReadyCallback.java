/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
