/*
 * Entry screen that offers the privacy dialog and then opens LauncherActivity. It finishes itself
 * on every path, so it is not left on the back stack.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Intent;

import com.fenvitro.svybagfxu.com.common.HostContext;
import com.fenvitro.svybagfxu.com.view.PrivacyDialog;

import ijny.fyql.zhaozfy.R;

public class StartActivity extends HostContext {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        // When showPrivacy returns false, the listener is not involved and the launcher opens at
        // once. Otherwise the choice made in the dialog decides what happens.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onNoClick() {
                // Declining only closes this screen; the launcher is never opened.
                finish();
            }

            @Override
            public void onYesClick() {
                startActivity(new Intent(context, LauncherActivity.class));
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
