/** Stand-in for Baidu's BDLocation. */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * Filled from a platform fix. Result codes: 61 GPS fix, 161 network fix, 62 no
 * provider to locate with, 167 location permission refused.
 */
public class c_2 {
    private final int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private double altitude = Double.MIN_VALUE;
    String address;

    c_2(int locType) {
        this.locType = locType;
    }

    c_2(Location fix) {
        this(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 61 : 161);
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        radius = fix.getAccuracy();
        direction = fix.getBearing();
        if (fix.hasAltitude()) {
            altitude = fix.getAltitude();
        }
    }

    public int D() {
        return locType;
    }

    public double C() {
        return latitude;
    }

    public double F() {
        return longitude;
    }

    /** The address, or null when none is known. */
    public String c() {
        return address;
    }

    public float L() {
        return radius;
    }

    public float s() {
        return direction;
    }

    /** Altitude in metres; Double.MIN_VALUE when the fix has none. */
    public double g() {
        return altitude;
    }
}
