/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * A marker icon: a bitmap, or a drawable resource loaded when the map draws it.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
