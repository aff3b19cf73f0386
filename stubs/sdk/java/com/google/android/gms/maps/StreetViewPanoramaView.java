/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * A plain grey view that follows the host's lifecycle calls and hands its panorama to
 * getStreetViewPanoramaAsync callbacks on the main thread; there is no imagery to load.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StreetViewPanoramaView extends FrameLayout {

    public StreetViewPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF9E9E9E);
    }

    private final StreetViewPanorama panorama = new StreetViewPanorama();

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onStreetViewPanoramaReady(panorama));
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onLowMemory() {}
}
