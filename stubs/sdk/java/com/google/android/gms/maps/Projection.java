/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * Screen points for map points, by the Web Mercator projection of the camera's target and zoom
 * (256 dp world at zoom 0), centred in the map less its padding; tilt and bearing are not drawn.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final int width, height;
    private final double centreX, centreY, scale;

    Projection(GoogleMap map) {
        camera = map.cameraPosition;
        width = map.width();
        height = map.height();
        centreX = map.padding[0] + (width - map.padding[0] - map.padding[2]) / 2.0;
        centreY = map.padding[1] + (height - map.padding[1] - map.padding[3]) / 2.0;
        scale = 256 * map.density() * Math.pow(2, camera.zoom);
    }

    /** World x in [0, 1) from west to east. */
    static double x(double longitude) { return (longitude + 180) / 360; }

    /** World y from north (0) to south (1). */
    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) { return x * 360 - 180; }

    static double latitude(double y) { return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2); }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(centreX + (x(location.longitude) - x(camera.target.longitude)) * scale),
                (int) Math.round(centreY + (y(location.latitude) - y(camera.target.latitude)) * scale));
    }

    private LatLng fromScreen(double screenX, double screenY) {
        return new LatLng(latitude(y(camera.target.latitude) + (screenY - centreY) / scale),
                longitude(x(camera.target.longitude) + (screenX - centreX) / scale));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreen(0, height), fromScreen(width, 0)));
    }
}
