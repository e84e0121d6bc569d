/** Stand-in for Baidu's TextureMapView. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import g.b.d.j.b;

/**
 * No map tiles: draws the markers (red, with titles) and the user's location (blue)
 * around the camera target at the camera's zoom, and passes taps on a marker to the map's
 * marker-click listener.
 */
public class TextureMapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEAE6DC);
        paint.setTextSize(28);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** onDestroy: nothing is held beyond the map's own lists. */
    public void r() {
    }

    /** onPause. */
    public void s() {
    }

    /** onResume. */
    public void t() {
    }

    /** showZoomControls: this view has none. */
    public void u(boolean show) {
    }

    /** Screen position of a point: Web-Mercator scale around the camera target at the view's centre. */
    private float[] toScreen(double lat, double lng) {
        b centre = map.camera != null ? map.camera.target
                : map.locationData != null ? new b(map.locationData.latitude, map.locationData.longitude) : new b(lat, lng);
        double perDegree = 256 * Math.pow(2, map.camera != null ? map.camera.zoom : 16) / 360;
        return new float[] {
                (float) (getWidth() / 2f + (lng - centre.b) * perDegree),
                (float) (getHeight() / 2f - (lat - centre.a) * perDegree / Math.cos(Math.toRadians(centre.a)))};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (p_2 marker : map.markers) {
            float[] p = toScreen(marker.h().a, marker.h().b);
            paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], 12, paint);
            if (marker.options.title != null) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(marker.options.title, p[0] + 16, p[1] + 10, paint);
            }
        }
        if (map.myLocationEnabled && map.locationData != null) {
            float[] p = toScreen(map.locationData.latitude, map.locationData.longitude);
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p[0], p[1], 16, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (p_2 marker : map.markers) {
                float[] p = toScreen(marker.h().a, marker.h().b);
                if (Math.hypot(p[0] - event.getX(), p[1] - event.getY()) < 40) {
                    return map.performMarkerClick(marker);
                }
            }
        }
        return true;
    }
}
