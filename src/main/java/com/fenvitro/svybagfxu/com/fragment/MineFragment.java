/*
 * Shows the personal center tab: a titled top bar, a label showing the personalized-ad preference,
 * and four clickable entries. initData sets the title and the label. Clicks arrive through
 * viewClick, which opens PrivacyActivity in mode 0 or 1, flips the ad preference stored in
 * AdPreferences, or opens a feedback dialog. After each toggle the label is re-read from
 * AdPreferences so it matches the stored value.
 */
package com.fenvitro.svybagfxu.com.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.activity.PrivacyActivity;
import com.fenvitro.svybagfxu.com.base.AdPreferences;
import com.fenvitro.svybagfxu.com.base.BaseFragment;

import ijny.fyql.zhaozfy.R;

public class MineFragment extends BaseFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.qib_user_notice)
    TextView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        setupTopBar();
        refreshAdLabel();
    }

    @OnClick({R.id.privacy_policy, R.id.action_share, R.id.qib_ad, R.id.action_feedback})
    public void viewClick(View view) {
        // PrivacyActivity receives 0 for the privacy entry and 1 for the share entry.
        switch (view.getId()) {
            case R.id.privacy_policy:
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.action_share:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_ad:
                toggleAd();
                break;
            case R.id.action_feedback:
                showFeedbackDialog();
                break;
        }
    }


    private void toggleAd() {
        // The old value is kept so the toast below can describe the new state: if it was enabled,
        // the message says personalized ads are now off.
        boolean enabled = AdPreferences.isEnabled();
        AdPreferences.setEnabled(!enabled);
        refreshAdLabel();
        String message = enabled ? "个性化广告已关闭" : "个性化广告已开启";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    private void refreshAdLabel() {
        qib_user_notice.setText(AdPreferences.isEnabled() ? "个性化广告 开启" : "个性化广告 关闭");
    }

    private void setupTopBar() {
        topBar.setTitle("个人中心");
    }

    /**
     * The dialog is sized to 90% of the screen width, for example 972 px on a 1080 px wide
     * display, and is centered on a transparent background so only the layout's own shape shows.
     */
    private void showFeedbackDialog() {
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_feedback);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            window.setAttributes(params);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        EditText etFeedback = dialog.findViewById(R.id.et_feedback);
        EditText etContact = dialog.findViewById(R.id.et_contact);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSubmit = dialog.findViewById(R.id.tv_submit);

        tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Submit does not close the dialog itself; submitFeedback decides, so an empty entry keeps
        // the dialog open.
        tvSubmit.setOnClickListener(v -> submitFeedback(etFeedback, etContact, dialog, v));

        dialog.show();
    }

    private void submitFeedback(EditText etFeedback, EditText etContact, Dialog dialog, View v) {
        String feedback = etFeedback.getText().toString().trim();
        String contact = etContact.getText().toString().trim();

        // Input is trimmed first, so feedback made only of whitespace counts as empty and shows a
        // prompt instead of dismissing the dialog.
        if (TextUtils.isEmpty(feedback)) {
            Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(activity, "感谢您的反馈，我们会尽快处理", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
