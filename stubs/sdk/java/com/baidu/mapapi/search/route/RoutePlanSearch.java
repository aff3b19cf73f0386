/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * The real search asks Baidu's server for a road route. Offline, this one answers a driving
 * search with one route line straight from the start to the end point, delivered on the main
 * thread after the call (so a listener set right after drivingSearch still gets it).
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (option.from == null || option.to == null) return false;
        final DrivingRouteResult result = new DrivingRouteResult(Collections.singletonList(
                new DrivingRouteLine(Arrays.asList(
                        new RouteNode(option.from.location), new RouteNode(option.to.location)))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }
}
