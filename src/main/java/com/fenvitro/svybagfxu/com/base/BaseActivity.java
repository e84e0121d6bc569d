package com.fenvitro.svybagfxu.com.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvitro.svybagfxu.com.common.HostContext;

/**
 * Base of the tool screens. Adds initData() after initViews(), the gates (each "request" call
 * stood where an ad was shown; with no ad service it goes straight on to its hook), the loading
 * dialog, tips and the ad containers (kept empty and hidden).
 */
public abstract class BaseActivity extends HostContext {

    private Dialog loading;
    private TextView loadingText;
    private boolean pageReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (!pageReady) {
            pageReady = true;
            onPageReady();
        }
    }

    /** Runs after initViews() and again after performAction(). */
    protected void initData() {
    }

    /** Runs once, when the page has first resumed. */
    protected void onPageReady() {
    }

    protected void performAction() {
        initData();
    }

    protected void showVideoAd() {
        onAdFinished();
    }

    protected void onAdFinished() {
    }

    protected void requestAction() {
        onViewReady();
    }

    protected void onViewReady() {
    }

    protected void requestPendingAction() {
        dispatchPendingAction();
    }

    protected void dispatchPendingAction() {
    }

    protected void refreshView() {
        checkCancelState();
    }

    protected void checkCancelState() {
    }

    protected void requestUnlock() {
        AppConfig.isUnlocked = true;
        onLocated();
    }

    protected void onLocated() {
    }

    protected void goBackOrFinish() {
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /** Shows a small non-cancelable dialog with a spinner and msg. */
    protected void showLoading(String msg) {
        if (loading == null) {
            LinearLayout box = new LinearLayout(this);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            box.setGravity(Gravity.CENTER_VERTICAL);
            box.addView(new ProgressBar(this));
            loadingText = new TextView(this);
            loadingText.setPadding(pad, 0, 0, 0);
            box.addView(loadingText);
            loading = new Dialog(this);
            loading.setContentView(box);
            loading.setCancelable(false);
        }
        loadingText.setText(msg);
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected void showErrorTip(View anchor, String msg) {
        showMessage(msg);
    }

    protected void showSuccessTip(View anchor, String msg) {
        showMessage(msg);
    }

    protected void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** No ad service: both containers stay empty and hidden. */
    protected void showAds(FrameLayout banner, FrameLayout feed) {
        banner.setVisibility(View.GONE);
        feed.setVisibility(View.GONE);
    }
}
