/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * A change of the map's status: a new centre, or a box to fit into a view of a given size.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {

    private final LatLng target;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;

    MapStatusUpdate(LatLng target, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus applyTo(MapStatus current) {
        if (bounds == null) {
            return new MapStatus(target, current.zoom);
        }
        double latSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        // Largest zoom at which the box fits: 256 px show 360 degrees at zoom 0.
        double zoomForWidth = Math.log(Math.max(width, 1) * 360.0 / (256.0 * lngSpan)) / Math.log(2);
        double zoomForHeight = Math.log(Math.max(height, 1) * 180.0 / (256.0 * latSpan)) / Math.log(2);
        float zoom = (float) Math.max(3, Math.min(19, Math.min(zoomForWidth, zoomForHeight)));
        return new MapStatus(bounds.getCenter(), zoom);
    }
}
