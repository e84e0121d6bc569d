/** Stand-in for AndroidUtilCode's ActivityUtils: finishes the live activities of a class. */
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityUtils {
    /** Finishes every tracked activity of exactly this class; true when there was one. */
    public static boolean finishActivity(Class<? extends Activity> clz) {
        Utils.get();
        boolean found = false;
        for (Activity a : new ArrayList<>(Utils.activities)) {
            if (a.getClass() == clz) {
                a.finish();
                found = true;
            }
        }
        return found;
    }
}
