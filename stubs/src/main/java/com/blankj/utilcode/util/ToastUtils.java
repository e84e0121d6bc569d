/** Stand-in for AndroidUtilCode's ToastUtils: a short Toast on the application context. */
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {
    public static void showShort(CharSequence text) {
        Toast.makeText(Utils.get(), text, Toast.LENGTH_SHORT).show();
    }
}
