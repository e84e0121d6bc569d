/*
 * About screen with a fixed version label and links out. initViews titles the top bar, wires its
 * left button to finish() and fills the version label. The bound onClick sends the user-agreement
 * button to PrivacyActivity with 1 and the privacy button with 0. Taps on either tv or tv_icp open
 * IcpActivity.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.common.HostContext;

import ijny.fyql.zhaozfy.R;

public class AboutActivity extends HostContext {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    TextView tv;
    @BindView
    TextView version;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {

        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image)
                .setOnClickListener((View view) -> onBackClick(view));

        // The version shown is this literal, so it changes only when this line does.
        version.setText("V5.2");
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user://点击跳转到用户协议
                PrivacyActivity.start(this.activity, 1);
                break;

            case R.id.qib_private://点击跳转到隐私政策
                PrivacyActivity.start(this.activity, 0);
                break;

            // Both ids fall through to one branch, so either view opens IcpActivity.
            case R.id.tv:
            case R.id.tv_icp:
                startActivity(new Intent(this.context, IcpActivity.class));
                break;
        }
    }

}
