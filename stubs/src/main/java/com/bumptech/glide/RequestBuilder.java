/** Stand-in for Glide's RequestBuilder: decodes a file off the main thread and calls the target back on it. */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.target.CustomTarget;

public class RequestBuilder<T> {
    private String path;

    public RequestBuilder<T> load(String path) {
        this.path = path;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(CustomTarget<T> target) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap;
            // one decode at a time (Robolectric's native graphics can abort on concurrent first decodes)
            synchronized (RequestBuilder.class) {
                bitmap = BitmapFactory.decodeFile(path);
            }
            main.post(() -> {
                if (bitmap != null) {
                    target.onResourceReady((T) bitmap, null);
                } else {
                    target.onLoadFailed(null);
                }
            });
        }).start();
    }
}
