/** Stand-in for the picker library's permission helper. */
package com.quexin.pickmedialib.permission;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Asks the platform for the permissions and calls back once
 * they are granted. The Activity's result callback cannot be hooked from here, so the grant is
 * polled on the main thread every 200 ms for up to a minute. Each activity keeps one pending
 * request: a new request replaces the earlier one, whose poll then stops.
 */
public final class PermissionHelper {

    private static final Map<Activity, Runnable> PENDING = new WeakHashMap<>();

    public interface PermissionCallback {
        void onGranted();
    }

    /** {@code reason} is what the library showed with the request; the system dialog has no room for it. */
    public static void requestPermissions(Activity activity, String reason, PermissionCallback callback,
                                          String... permissions) {
        PENDING.remove(activity);
        if (g.g.a.i0.f(activity, permissions)) {
            callback.onGranted();
            return;
        }
        activity.requestPermissions(permissions, 1);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable poll = new Runnable() {
            private int tries;

            @Override
            public void run() {
                if (PENDING.get(activity) != this) {
                    return;
                }
                if (g.g.a.i0.f(activity, permissions)) {
                    PENDING.remove(activity);
                    callback.onGranted();
                } else if (++tries < 300 && !activity.isDestroyed()) {
                    handler.postDelayed(this, 200);
                } else {
                    PENDING.remove(activity);
                }
            }
        };
        PENDING.put(activity, poll);
        handler.postDelayed(poll, 200);
    }
}
