/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * The panorama only keeps what it is told; there is no imagery to show.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class StreetViewPanorama {

    private LatLng position;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera(0, 0, 0);
    private boolean streetNamesEnabled = true, panningGesturesEnabled = true, zoomGesturesEnabled = true, userNavigationEnabled = true;

    StreetViewPanorama() {}

    public void setPosition(LatLng position) { this.position = position; }

    public void setStreetNamesEnabled(boolean enabled) { streetNamesEnabled = enabled; }

    public void setPanningGesturesEnabled(boolean enabled) { panningGesturesEnabled = enabled; }

    public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }

    public void setUserNavigationEnabled(boolean enabled) { userNavigationEnabled = enabled; }

    public void animateTo(StreetViewPanoramaCamera camera, long duration) { this.camera = camera; }

    public StreetViewPanoramaCamera getPanoramaCamera() { return camera; }
}
