/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * A pin the GoogleMap holds: its options' position, title and icon, and the tag the app sets.
 * Without an icon it is drawn as a red dot.
 */
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import java.util.List;

public final class Marker {

    private static final Paint DOT = new Paint(Paint.ANTI_ALIAS_FLAG);
    static { DOT.setColor(0xFFE53935); }

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final List<Marker> map;
    private String title;
    private Object tag;

    /** map: the list of the GoogleMap's markers that remove() takes it out of. */
    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { map.remove(this); }

    /** Draws the icon with its bottom centre on the given screen point. */
    public void draw(Canvas canvas, Point at) {
        if (icon == null) canvas.drawCircle(at.x, at.y, 12f, DOT);
        else canvas.drawBitmap(icon.bitmap, at.x - icon.bitmap.getWidth() / 2f, at.y - icon.bitmap.getHeight(), null);
    }
}
