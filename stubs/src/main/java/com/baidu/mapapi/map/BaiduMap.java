/** Stand-in for Baidu's BaiduMap (returned by TextureMapView.getMap()). */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers, the user's location and the camera it is given, and redraws
 * its view on each change.
 */
public class BaiduMap {
    /** Stand-in for BaiduMap.OnMarkerClickListener. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(p_2 marker);
    }

    private final TextureMapView view;
    final List<p_2> markers = new ArrayList<>();
    boolean myLocationEnabled;
    t config;
    u locationData;
    m_2 camera;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public void S(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void T(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void Q(t config) {
        this.config = config;
    }

    public void R(u data) {
        locationData = data;
        view.invalidate();
    }

    public void q(m_2 update) {
        camera = update;
        view.invalidate();
    }

    public void v() {
        markers.clear();
        view.invalidate();
    }

    public p_2 p(q options) {
        p_2 marker = new p_2(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public List<p_2> getMarkers() {
        return markers;
    }

    /** A tap on the marker: passes it to the marker-click listener. */
    public boolean performMarkerClick(p_2 marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
