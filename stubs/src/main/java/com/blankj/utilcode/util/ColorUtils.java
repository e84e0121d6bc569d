/** Stand-in for AndroidUtilCode's ColorUtils: a colour resource of the running app. */
package com.blankj.utilcode.util;

public final class ColorUtils {
    public static int getColor(int colorRes) {
        return Utils.get().getColor(colorRes);
    }
}
