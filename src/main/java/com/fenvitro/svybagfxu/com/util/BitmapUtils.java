package com.fenvitro.svybagfxu.com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Decoding, scaling and saving of pictures. */
public final class BitmapUtils {

    /** The picture at path, or null when it cannot be read. */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The picture at path decoded at a power-of-two reduction so its longer side is about max px. */
    public static Bitmap thumb(String path, int max) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / (o.inSampleSize * 2) >= max) {
            o.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, o);
    }

    public static Bitmap scaleToHeight(Bitmap b, int height) {
        return Bitmap.createScaledBitmap(b, Math.max(1, Math.round((float) b.getWidth() * height / b.getHeight())), height, true);
    }

    public static Bitmap scaleToWidth(Bitmap b, int width) {
        return Bitmap.createScaledBitmap(b, width, Math.max(1, Math.round((float) b.getHeight() * width / b.getWidth())), true);
    }

    /** Saves b as a JPEG in the app's files dir; returns its path, or null on failure. */
    public static String saveBitmap(Context context, Bitmap b) {
        File file = new File(context.getFilesDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return b.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getAbsolutePath() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
