/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * The map behind a MapView. It draws no tiles: it keeps its overlays (markers, lines) in a list,
 * its centre and zoom, and its settings, and answers the calls on them. Status changes are
 * reported to the status listener on the main thread after the call, as the real map does once it
 * has moved; a tap near a marker is reported to the marker listener.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** Reason given to onMapStatusChangeStart for a change the app asked for. */
    public static final int REASON_API_ANIMATION = 2;

    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMapStatusChangeListener statusChangeListener;
    int viewWidth;
    int viewHeight;

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    public void clear() {
        for (Overlay overlay : overlays) overlay.map = null;
        overlays.clear();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        final MapStatus status = mapStatus;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener == null) return;
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChangeStart(status, REASON_API_ANIMATION);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    /** A touch on the map view: told to the touch listener; a tap near a marker to the marker one. */
    void onTouch(MotionEvent event, float touchSlop) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
        if (event.getAction() != MotionEvent.ACTION_UP || markerClickListener == null) return;
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (!(overlay instanceof Marker) || !overlay.isVisible()) continue;
            Marker marker = (Marker) overlay;
            if (marker.getPosition() == null) continue;
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(point.x - event.getX(), point.y - event.getY()) <= touchSlop) {
                markerClickListener.onMarkerClick(marker);
                return;
            }
        }
    }
}
