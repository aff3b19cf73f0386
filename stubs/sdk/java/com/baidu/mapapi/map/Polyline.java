/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Polyline extends Overlay {

    List<LatLng> points = new ArrayList<>();
    int width;
    int color;
    private boolean dottedLine;

    public List<LatLng> getPoints() {
        return points;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }
}
