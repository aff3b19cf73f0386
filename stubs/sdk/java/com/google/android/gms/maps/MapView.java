/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * A plain view in a land colour that draws its GoogleMap's pins and lines, and hands the map to
 * getMapAsync callbacks on the main thread. There are no tiles, so the lifecycle calls have
 * nothing to start or stop.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFE8E4D8);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onLowMemory() {}

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        map.draw(canvas);
    }
}
