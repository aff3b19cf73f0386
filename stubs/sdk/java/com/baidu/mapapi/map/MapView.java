/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * The map view lays out nothing of its own (no tiles, no zoom buttons); it holds the BaiduMap,
 * passes touches to it and tells it its size, and follows the host's lifecycle calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private boolean zoomControlsShown = true;
    private boolean resumed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        map.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.viewWidth = w;
        map.viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event, 24 * getResources().getDisplayMetrics().density);
        return true;
    }
}
