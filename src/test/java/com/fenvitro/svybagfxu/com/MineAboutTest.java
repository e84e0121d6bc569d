/*
 * Checks the mine tab of LauncherActivity and the AboutActivity screen. Entries on both start
 * PrivacyActivity or IcpActivity, and each started screen must show the given title in its top bar
 * and load the named HTML page from the app's assets into its WebView. The personalized-ad switch
 * flips the setting held by AdPreferences, and its label follows, even on a newly started
 * launcher. The feedback dialog refuses blank input and stays open.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenvitro.svybagfxu.com.activity.AboutActivity;
import com.fenvitro.svybagfxu.com.activity.IcpActivity;
import com.fenvitro.svybagfxu.com.activity.LauncherActivity;
import com.fenvitro.svybagfxu.com.activity.PrivacyActivity;
import com.fenvitro.svybagfxu.com.base.AdPreferences;

import ijny.fyql.zhaozfy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineAboutTest {

    /**
     * Set by openMine, so it refers to the launcher started most recently.
     */
    private LauncherActivity a;

    private View openMine() {
        // Each call starts a new launcher, so the second openMine in the ad test reads the label
        // as a freshly built screen shows it.
        a = Ui.start(LauncherActivity.class);
        Ui.click(a, R.id.tab_mine);
        // The mine tab is the platform fragment added under the tag tab3.
        return a.getFragmentManager().findFragmentByTag("tab3").getView();
    }

    /** Clicks view id on from, opens the screen it started and checks its title and page. */
    private static void assertOpensPage(Activity from, View root, int id, Class<? extends Activity> type,
            String title, String page) {
        root.findViewById(id).performClick();
        Ui.idle();
        Intent next = Ui.nextStarted(from);
        // Compared by class name because the started intent names its target through its
        // component.
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity shown = Ui.start(type, next);
        assertNotNull(Ui.find(shown.findViewById(R.id.topBar), title));
        assertEquals("file:///android_asset/" + page,
                shadowOf((WebView) shown.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void mineOpensPrivacyAndAgreementPages() {
        View mine = openMine();
        assertNotNull(Ui.find(mine, "个人中心"));
        assertOpensPage(a, mine, R.id.privacy_policy, PrivacyActivity.class, "隐私政策", "privacy_policy.html");
        // The view with id action_share leads to the user agreement page.
        assertOpensPage(a, mine, R.id.action_share, PrivacyActivity.class, "用户协议", "user_agreement.html");
    }

    @Test
    public void adSwitchTogglesAndItsLabelFollowsTheSetting() {
        openMine();
        // Personalized ads start enabled in a fresh test.
        assertEquals("个性化广告 开启", Ui.text(a, R.id.qib_user_notice));
        Ui.click(a, R.id.qib_ad);
        assertFalse(AdPreferences.isEnabled());
        assertEquals("个性化广告 关闭", Ui.text(a, R.id.qib_user_notice));
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        // The new launcher still shows 关闭, so the setting outlives the screen that changed it.
        openMine();
        assertEquals("个性化广告 关闭", Ui.text(a, R.id.qib_user_notice));
        Ui.click(a, R.id.qib_ad);
        assertTrue(AdPreferences.isEnabled());
        assertEquals("个性化广告 开启", Ui.text(a, R.id.qib_user_notice));
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesEmptyTextAndAcceptsText() {
        View mine = openMine();
        Ui.click(mine, "意见反馈");
        Dialog d = Ui.dialog();
        ((EditText) d.findViewById(R.id.et_feedback)).setText("   ");
        // Whitespace-only text counts as empty: the toast appears and the dialog stays up.
        Ui.click(d.getWindow().getDecorView(), "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.et_feedback)).setText("闪光灯打不开");
        Ui.click(d.getWindow().getDecorView(), "提交");
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
    }

    @Test
    public void aboutShowsVersionAndOpensItsPages() {
        AboutActivity about = Ui.start(AboutActivity.class);
        View root = about.getWindow().getDecorView();
        assertNotNull(Ui.find(root, "关于我们"));
        assertEquals("V5.2", Ui.text(about, R.id.version));
        assertOpensPage(about, root, R.id.qib_user, PrivacyActivity.class, "用户协议", "user_agreement.html");
        assertOpensPage(about, root, R.id.qib_private, PrivacyActivity.class, "隐私政策", "privacy_policy.html");
        assertOpensPage(about, root, R.id.tv_icp, IcpActivity.class, "ICP备案", "icp.html");
        // Two separate views, tv_icp and tv, both open the ICP page.
        assertOpensPage(about, root, R.id.tv, IcpActivity.class, "ICP备案", "icp.html");
        about.findViewById(R.id.top_bar_right_image).performClick();
        // The top bar's right image closes the about screen.
        assertTrue(about.isFinishing());
    }
}
