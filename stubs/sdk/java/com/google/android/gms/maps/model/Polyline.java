/*
 * Stand-in for the Google Maps SDK (play-services-maps) under Robolectric: the served SDK needs
 * the Play services app and never hands a GoogleMap to getMapAsync there.
 * A line the GoogleMap holds, drawn as straight screen segments between its points.
 */
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import com.google.android.gms.maps.Projection;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Polyline(PolylineOptions options) {
        points = options.getPoints();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.getWidth());
        paint.setColor(options.getColor());
    }

    public void draw(Canvas canvas, Projection projection) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        canvas.drawPath(path, paint);
    }
}
