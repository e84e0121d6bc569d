/*
 * Copies a picture into the app's private photos folder and tests whether a path is an existing
 * regular file.
 */
package com.fenvitro.svybagfxu.com.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies into the app's own storage and checks files. */
public final class FileUtil {

    /** Copies src into files/photos; returns the new path, or "" on failure. */
    public static String copyToAppStorage(Context context, String src) {
        File dir = new File(context.getFilesDir(), "photos");
        // The result is ignored; if the folder is still missing, the open below throws and the
        // method returns "".
        dir.mkdirs();
        // The nanoTime prefix keeps two copies of the same name apart, e.g. 123456_a.jpg and
        // 123789_a.jpg.
        File dst = new File(dir, System.nanoTime() + "_" + new File(src).getName());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return dst.getAbsolutePath();
        } catch (IOException e) {
            // Removes a partial copy so a failed copy leaves no file behind.
            dst.delete();
            return "";
        }
    }

    public static boolean fileExists(String path) {
        // False for null, directories and missing paths.
        return path != null && new File(path).isFile();
    }
}
