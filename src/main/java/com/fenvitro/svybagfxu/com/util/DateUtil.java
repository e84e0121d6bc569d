package com.fenvitro.svybagfxu.com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Current date/time as text, and day counts. */
public final class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Today as yyyy-MM-dd (the day key of the records). */
    public static String getDate() {
        return now("yyyy-MM-dd");
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getDateTime() {
        return now(DATE_TIME);
    }

    /** Now as HH:mm. */
    public static String getTime() {
        return now("HH:mm");
    }

    /** Whole days from one getDateTime() string to another, as text ("0" if unreadable). */
    public static String a(String from, String to) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_TIME, Locale.getDefault());
        try {
            return String.valueOf((f.parse(to).getTime() - f.parse(from).getTime()) / 86400000L);
        } catch (ParseException e) {
            return "0";
        }
    }
}
