/** Stand-in for Baidu's Marker: a marker placed on the map from its options. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import g.b.d.j.b;

public class p_2 {
    final q options;

    p_2(q options) {
        this.options = options;
    }

    public Bundle e() {
        return options.extraInfo;
    }

    public b h() {
        return options.position;
    }
}
