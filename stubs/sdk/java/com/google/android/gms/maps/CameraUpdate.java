/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * A camera move, worked out against the map it is applied to (its size and current camera).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import java.util.function.Function;

public final class CameraUpdate {

    final Function<GoogleMap, CameraPosition> move;

    CameraUpdate(Function<GoogleMap, CameraPosition> move) {
        this.move = move;
    }
}
