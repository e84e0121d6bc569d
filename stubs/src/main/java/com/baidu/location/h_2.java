/** Stand-in for Baidu's LocationClientOption. */
package com.baidu.location;

/**
 * Only the scan span (ms between fixes; below 1000 means one fix) changes what the
 * platform-backed client does; the other options (coordinate type, mode, GPS, address, altitude,
 * cache...) are accepted as the client always does all of them.
 */
public class h_2 {
    /** Stand-in for LocationClientOption.LocationMode. */
    public enum b { Hight_Accuracy }

    int scanSpan;

    public void k(String coorType) {
    }

    public void p(b mode) {
    }

    public void t(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void u(int wifiCacheTimeOut) {
    }

    public void s(boolean v) {
    }

    public void l(boolean v) {
    }

    public void q(boolean v) {
    }

    public void m(boolean v) {
    }

    public void r(boolean v) {
    }

    public void n(boolean v) {
    }

    public void o(boolean v) {
    }

    public void a(boolean v) {
    }
}
