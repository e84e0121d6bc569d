/** Stand-in for Baidu's BitmapDescriptor: the drawable resource of an icon. */
package com.baidu.mapapi.map;

public class c_2 {
    final int resId;

    c_2(int resId) {
        this.resId = resId;
    }
}
