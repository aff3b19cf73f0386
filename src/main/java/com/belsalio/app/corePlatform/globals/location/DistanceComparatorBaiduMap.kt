/*
 * Orders Baidu map markers by great-circle distance from a reference point, so sorting a list with
 * this comparator puts the nearest marker first. compare works out each marker's haversine
 * distance from currentLoc and subtracts the two. currentLoc is a var, so the reference point can
 * be moved between sorts.
 */
package com.belsalio.app.corePlatform.globals.location

import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import java.util.Comparator
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow

class DistanceComparatorBaiduMap(
        var currentLoc: LatLng
) : Comparator<Marker> {

    override fun compare(fromMarker: Marker, toMarker: Marker): Int {
        val fromLat = fromMarker.position.latitude
        val fromLon = fromMarker.position.longitude
        val toLat = toMarker.position.latitude
        val toLon = toMarker.position.longitude

        val disLocFrom = distance(currentLoc.latitude, currentLoc.longitude, fromLat, fromLon)
        val disLocTo = distance(currentLoc.latitude, currentLoc.longitude, toLat, toLon)

        // The difference is truncated toward zero, so markers whose distances differ by less than
        // one meter, such as 120.4 m and 120.9 m, compare as equal.
        return (disLocFrom - disLocTo).toInt()
    }

    // haversine distance in meters between two points given in degrees
    fun distance(fromLat: Double, fromLon: Double, toLat: Double,
                 toLon: Double): Double {
        val radius = 6378137.0   // earth's equatorial radius in meters
        val deltaLat = Math.toRadians(toLat - fromLat)
        val deltaLon = Math.toRadians(toLon - fromLon)
        val a = Math.sin(deltaLat / 2).pow(2.0) + cos(Math.toRadians(fromLat)) * cos(Math.toRadians(toLat)) * Math.sin(deltaLon / 2).pow(2.0)
        // c is the central angle in radians. For antipodal points a is 1 and c is pi, which gives
        // about 20,037.5 km.
        val c = 2 * asin(Math.sqrt(a))
        return radius * c
    }
}
