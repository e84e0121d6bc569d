/** Stand-in for the media picker's contract (PickMediaContract). */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system picker (ACTION_GET_CONTENT) and turns
 * the returned Uris into file paths (content Uris are copied into the cache dir).
 */
public class PickMediaContract extends ActivityResultContract<PickMediaOptions, PickMediaResult> {
    private Context context;
    private PickMediaOptions options = new PickMediaOptions();

    @Override
    public Intent createIntent(Context context, PickMediaOptions input) {
        this.context = context.getApplicationContext();
        options = input;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(input.type)
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (input.max > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @Override
    public PickMediaResult parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        List<MediaModel> list = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null && list.size() < options.max) {
                list.add(new MediaModel(path));
            }
        }
        return new PickMediaResult(list.size() < options.min ? new ArrayList<>() : list);
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
