/** Stand-in for Baidu's BitmapDescriptorFactory. */
package com.baidu.mapapi.map;

public final class d_2 {
    public static c_2 c(int resId) {
        return new c_2(resId);
    }
}
