/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * The map keeps its markers, lines, camera and listeners in memory and draws the pins and lines
 * on its view. Camera moves take effect at once; an animation's callback finishes on the next
 * main-thread turn unless stopAnimation or another animation cancels it first.
 * Tests read the public fields below and fire the stored listeners through them, as a tap would.
 */
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    public OnMarkerClickListener onMarkerClickListener;
    public OnMapClickListener onMapClickListener;

    final int[] padding = new int[4];
    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean myLocationEnabled;
    private LatLngBounds targetBounds;
    private CancelableCallback animation;
    private final Runnable finishAnimation = () -> {
        CancelableCallback callback = animation;
        animation = null;
        if (callback != null) callback.onFinish();
    };

    GoogleMap(View view) {
        this.view = view;
    }

    /** The view's size, or the screen's while the view is not laid out yet. */
    int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public final void moveCamera(CameraUpdate update) {
        CameraPosition next = update.move.apply(this);
        if (targetBounds != null) {
            LatLng target = new LatLng(
                    Math.max(targetBounds.southwest.latitude, Math.min(targetBounds.northeast.latitude, next.target.latitude)),
                    Math.max(targetBounds.southwest.longitude, Math.min(targetBounds.northeast.longitude, next.target.longitude)));
            next = new CameraPosition(target, next.zoom, next.tilt, next.bearing);
        }
        cameraPosition = next;
        view.invalidate();
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        stopAnimation();
        moveCamera(update);
        animation = callback;
        if (callback != null) handler.post(finishAnimation);
    }

    public final void stopAnimation() {
        CancelableCallback callback = animation;
        animation = null;
        handler.removeCallbacks(finishAnimation);
        if (callback != null) callback.onCancel();
    }

    public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        view.invalidate();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Only stores the flag. The real map throws SecurityException when no location permission is
     * granted and draws the user's location, while this stub checks nothing and draws no location.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Polyline polyline : polylines) polyline.draw(canvas, projection);
        for (Marker marker : markers) marker.draw(canvas, projection.toScreenLocation(marker.getPosition()));
    }
}
