/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * newLatLngBounds picks the centre of the box and the highest zoom (2..21) at which the box fits
 * in the given size less the padding on each side.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> new CameraPosition(latLng, map.cameraPosition.zoom, map.cameraPosition.tilt, map.cameraPosition.bearing));
    }

    /** Fits the box in the map's own size. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> fit(map, bounds, map.width(), map.height(), padding));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(map, bounds, width, height, padding));
    }

    private static CameraPosition fit(GoogleMap map, LatLngBounds bounds, int width, int height, int padding) {
        double west = Projection.x(bounds.southwest.longitude);
        double dx = Projection.x(bounds.northeast.longitude) - west;
        if (dx < 0) dx += 1; // the box crosses the 180th meridian
        double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
        double tile = 256 * map.density();
        double zoomX = Math.log(Math.max(1, width - 2 * padding) / (tile * dx)) / Math.log(2);
        double zoomY = Math.log(Math.max(1, height - 2 * padding) / (tile * (south - north))) / Math.log(2);
        float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude(west + dx / 2));
        return new CameraPosition(centre, zoom, 0, 0);
    }
}
