/*
 * Hands one saved picture to another app: a send intent for any image type, its file path as the
 * stream, opened through a chooser titled 分享.
 */
package com.fenvitro.svybagfxu.com.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Opens the system share sheet. */
public final class ShareUtils {

    public static void shareImage(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The stream is a file URI made straight from path.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
