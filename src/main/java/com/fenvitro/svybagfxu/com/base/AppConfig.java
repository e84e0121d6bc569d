package com.fenvitro.svybagfxu.com.base;

/** App-wide flags. */
public final class AppConfig {
    /** Set once the unlock gate has been passed. */
    public static boolean isUnlocked;
}
