package com.fenvitro.svybagfxu.com.activity;

/** The ICP filing page, on PrivacyActivity's layout. */
public class IcpActivity extends PrivacyActivity {

    @Override
    protected void initViews() {
        showPage("ICP备案", "icp.html");
    }
}
