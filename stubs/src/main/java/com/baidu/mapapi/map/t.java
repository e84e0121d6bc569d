/** Stand-in for Baidu's MyLocationConfiguration: how the my-location dot is shown. */
package com.baidu.mapapi.map;

public class t {
    /** Stand-in for MyLocationConfiguration.LocationMode. */
    public enum a { NORMAL }

    final a mode;
    final boolean enableDirection;
    final c_2 icon;

    public t(a mode, boolean enableDirection, c_2 icon) {
        this.mode = mode;
        this.enableDirection = enableDirection;
        this.icon = icon;
    }
}
