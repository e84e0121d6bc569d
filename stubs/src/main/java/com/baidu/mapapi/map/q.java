/** Stand-in for Baidu's MarkerOptions. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import g.b.d.j.b;

public class q {
    b position;
    /**
     * Only stored: the map view draws every marker as a red dot and ignores icon and zIndex.
     */
    c_2 icon;
    String title;
    Bundle extraInfo;
    int zIndex;

    public q f(b position) {
        this.position = position;
        return this;
    }

    public q c(c_2 icon) {
        this.icon = icon;
        return this;
    }

    public q g(String title) {
        this.title = title;
        return this;
    }

    public q b(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public q i(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
