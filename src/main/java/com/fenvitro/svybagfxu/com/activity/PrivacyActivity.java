package com.fenvitro.svybagfxu.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

/** Shows the privacy policy (type 0) or the user agreement (type 1) from the app's assets. */
public class PrivacyActivity extends BaseActivity {

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, the privacy policy; any other value shows the user
        // agreement.
        if (getIntent().getIntExtra("type", 0) == 0) {
            showPage("隐私政策", "privacy_policy.html");
        } else {
            showPage("用户协议", "user_agreement.html");
        }
    }

    /** Titles the screen and loads the asset page. */
    protected void showPage(String title, String page) {
        // Each call adds the back button once, so a subclass should call showPage only once from
        // its initViews.
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/" + page);
    }
}
