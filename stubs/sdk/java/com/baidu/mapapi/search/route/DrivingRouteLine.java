/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine {

    private final List<RouteNode> wayPoints;

    DrivingRouteLine(List<RouteNode> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public List<RouteNode> getWayPoints() {
        return wayPoints;
    }
}
