/** Stand-in for Baidu's BDAbstractLocationListener: receives each location result. */
package com.baidu.location;

public abstract class b {
    public abstract void d(c_2 location);
}
