/** Stand-in for the picker library's permission helper. */
package com.quexin.pickmedialib.permission;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Asks the platform for the permissions and calls back once
 * they are granted. The Activity's result callback cannot be hooked from here, so the grant is
 * polled on the main thread every 200 ms for up to a minute.
 */
public final class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();
    }

    /** {@code reason} is what the library showed with the request; the system dialog has no room for it. */
    public static void requestPermissions(Activity activity, String reason, PermissionCallback callback,
                                          String... permissions) {
        if (g.g.a.i0.f(activity, permissions)) {
            callback.onGranted();
            return;
        }
        activity.requestPermissions(permissions, 1);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            private int tries;

            @Override
            public void run() {
                if (g.g.a.i0.f(activity, permissions)) {
                    callback.onGranted();
                } else if (++tries < 300 && !activity.isDestroyed()) {
                    handler.postDelayed(this, 200);
                }
            }
        }, 200);
    }
}
