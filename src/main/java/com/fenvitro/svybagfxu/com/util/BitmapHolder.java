package com.fenvitro.svybagfxu.com.util;

import android.graphics.Bitmap;

/** Hands a large bitmap from one screen to the next (too big for an Intent). */
public final class BitmapHolder {
    public static Bitmap bitmap;
}
