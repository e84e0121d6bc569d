package com.fenvitro.svybagfxu.com.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on decimal strings; results have 2 decimals, rounded half up. The callers pass
 * an edit field's text, so an empty value counts as 0.
 */
public final class BigDecimalUtil {

    private static BigDecimal num(String s) {
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String round(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String add(String a, String b) {
        return round(num(a).add(num(b)));
    }

    public static String mul(String a, String b) {
        return round(num(a).multiply(num(b)));
    }

    public static String multiply(String a, String b) {
        return mul(a, b);
    }

    public static String multiplyAll(String a, String b, String c) {
        return round(num(a).multiply(num(b)).multiply(num(c)));
    }

    public static String div(String a, String b) {
        return num(a).divide(num(b), 2, RoundingMode.HALF_UP).toPlainString();
    }
}
