package com.fenvitro.svybagfxu.com.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact arithmetic on decimal strings; results have 2 decimals, rounded half up. */
public final class BigDecimalUtil {

    private static String round(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String add(String a, String b) {
        return round(new BigDecimal(a).add(new BigDecimal(b)));
    }

    public static String mul(String a, String b) {
        return round(new BigDecimal(a).multiply(new BigDecimal(b)));
    }

    public static String multiply(String a, String b) {
        return mul(a, b);
    }

    public static String multiplyAll(String a, String b, String c) {
        return round(new BigDecimal(a).multiply(new BigDecimal(b)).multiply(new BigDecimal(c)));
    }

    public static String div(String a, String b) {
        return new BigDecimal(a).divide(new BigDecimal(b), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
