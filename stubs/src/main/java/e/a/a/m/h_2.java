/** Stand-in for a permission-request helper: same work as PermissionHelper.requestPermissions. */
package e.a.a.m;

import android.app.Activity;

import com.quexin.pickmedialib.permission.PermissionHelper;

public final class h_2 {

    public interface Callback {
        void onGranted();
    }

    public static void c(Activity activity, String reason, Callback callback, String... permissions) {
        PermissionHelper.requestPermissions(activity, reason, callback::onGranted, permissions);
    }
}
