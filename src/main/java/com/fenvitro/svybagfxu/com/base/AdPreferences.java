package com.fenvitro.svybagfxu.com.base;

import android.content.Context;
import android.content.SharedPreferences;

import g.m.a.k.b.c_2;

/** The personalised-ads switch, kept in SharedPreferences "ad_settings" key "personalized"; on by default. */
public final class AdPreferences {

    private static SharedPreferences prefs() {
        return c_2.a.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean("personalized", true);
    }

    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("personalized", enabled).apply();
    }
}
