/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 */
package com.google.android.gms.maps.model;

public class StreetViewPanoramaCamera {

    public final float zoom;
    public final float tilt;
    public final float bearing;

    public StreetViewPanoramaCamera(float zoom, float tilt, float bearing) {
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static final class Builder {
        private float zoom, tilt, bearing;

        public Builder orientation(StreetViewPanoramaOrientation orientation) {
            tilt = orientation.tilt;
            bearing = orientation.bearing;
            return this;
        }

        public Builder zoom(float zoom) { this.zoom = zoom; return this; }

        public StreetViewPanoramaCamera build() {
            return new StreetViewPanoramaCamera(zoom, tilt, bearing);
        }
    }
}
