/** Stand-in for Baidu's MapStatusUpdate: a camera target and zoom level. */
package com.baidu.mapapi.map;

import g.b.d.j.b;

public class m_2 {
    final b target;
    final float zoom;

    m_2(b target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
