/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * Turns a point on the earth into a pixel in the map view, for the map's current centre and zoom
 * (a flat projection: 256 px show 360 degrees at zoom 0).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double pixelsPerDegree = 256.0 * Math.pow(2, status.zoom) / 360.0;
        int x = (int) Math.round(map.viewWidth / 2.0 + (latLng.longitude - status.target.longitude) * pixelsPerDegree);
        int y = (int) Math.round(map.viewHeight / 2.0 - (latLng.latitude - status.target.latitude) * pixelsPerDegree);
        return new Point(x, y);
    }
}
