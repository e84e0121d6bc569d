package com.fenvitro.svybagfxu.com.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user-agreement and privacy-policy dialog shown until the user has agreed once (kept in
 * SharedPreferences "privacy" key "agreed").
 */
public final class PrivacyDialog {

    public interface OnClickBottomListener {
        void onNoClick();

        void onYesClick();
    }

    /** Shows the dialog and returns true, or returns false when the user has already agreed. */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("请您仔细阅读《用户协议》和《隐私政策》。点击“同意”即表示您已阅读并同意全部条款。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    prefs.edit().putBoolean("agreed", true).apply();
                    dialog.dismiss();
                    listener.onYesClick();
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    listener.onNoClick();
                })
                .show();
        return true;
    }
}
