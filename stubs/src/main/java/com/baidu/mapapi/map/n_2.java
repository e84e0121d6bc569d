/** Stand-in for Baidu's MapStatusUpdateFactory. */
package com.baidu.mapapi.map;

import g.b.d.j.b;

public final class n_2 {
    public static m_2 a(b target, float zoom) {
        return new m_2(target, zoom);
    }
}
