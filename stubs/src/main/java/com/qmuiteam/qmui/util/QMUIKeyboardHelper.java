// Stand-in for QMUI's QMUIKeyboardHelper: hides the soft keyboard through the InputMethodManager.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class QMUIKeyboardHelper {
    private QMUIKeyboardHelper() {
    }

    /** Hides the keyboard shown for the window of {@code view}; true if it was hidden. */
    public static boolean hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
