/*
 * Drives five small tool screens under Robolectric: a web page, an add-website form, a full-screen
 * colour test, a scrolling-text screen and a countdown timer. The screens run on the main looper's
 * virtual clock, so `wait` advances that clock instead of sleeping, and timed steps are checked at
 * exact offsets. Results are read from shared outputs: the latest toast from ShadowToast, the
 * latest dialog through `Ui.dialog`, and saved rows through LitePal. `request` fakes the WebView
 * callback arguments so error handling can be called directly on the screen's WebViewClient.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.activity.small.PmdsActivity;
import com.fenvitro.svybagfxu.com.activity.small.PmjcActivity;
import com.fenvitro.svybagfxu.com.activity.small.SafariWebActivity;
import com.fenvitro.svybagfxu.com.activity.small.SafariWebAddActivity;
import com.fenvitro.svybagfxu.com.activity.small.TomatoActivity;

import ijny.fyql.zhaozfy.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import small.function.lib.model.SafariModel;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    /**
     * Moves the main looper's virtual clock forward by ms and runs every message due by then, so a
     * screen posting work every 1500 ms shows its next state after `wait(1500)`.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * True only while the latest dialog is still showing and some TextView in its window has
     * exactly this text, so a dismissed dialog reads as false.
     */
    private static boolean dialogSays(String text) {
        return Ui.dialog().isShowing() && Ui.find(Ui.dialog().getWindow().getDecorView(), text) != null;
    }

    /**
     * Builds a dynamic proxy in which `getUrl` returns the parsed url and every other method
     * returns the `mainFrame` flag, which is the value `isForMainFrame` reads.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(SmallScreensTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(url) : mainFrame);
    }

    @Test
    public void webPageLoadsAndShowsErrorPageOnFailure() {
        // The screen reads its page title and address from these two extras.
        Intent i = new Intent().putExtra("title", "百度").putExtra("url", "https://www.baidu.com/");
        Activity a = Ui.start(SafariWebActivity.class, i);
        WebView web = a.findViewById(R.id.webView);
        assertEquals("https://www.baidu.com/", shadowOf(web).getLastLoadedUrl());
        assertNotNull(Ui.find(a.findViewById(R.id.topBar), "百度"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A 404 on a sub-resource (not the main frame) must leave the page alone, so no error page
        // is loaded with a base URL.
        client.onReceivedHttpError(web, request("https://www.baidu.com/favicon.ico", false), new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        assertNull("a missing icon keeps the page", shadowOf(web).getLastLoadDataWithBaseURL());
        WebResourceRequest request = request("https://www.baidu.com/", true);
        // A main-frame failure with code -2 must replace the page with HTML that holds the code
        // and description, and also show a toast.
        client.onReceivedError(web, request, new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("加载失败") && page.contains("错误码：-2") && page.contains("net::ERR_NAME_NOT_RESOLVED"));
        assertEquals("加载失败: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        // An HTTP error on the main-frame request builds a new error page, this time carrying the
        // status 404.
        client.onReceivedHttpError(web, request, new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null));
        page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("错误码：404") && page.contains("HTTP错误: 404"));
    }

    @Test
    public void addWebsiteBuildsAddressAndRefusesEmpty() {
        Activity a = Ui.start(SafariWebAddActivity.class);
        EditText url = a.findViewById(R.id.inputwz);
        Ui.click(a, R.id.tv1);
        Ui.click(a, R.id.tv4);
        Ui.click(a, R.id.tv6);
        assertEquals("http://.net.cn", url.getText().toString());
        // Clicks and typed text combine in the order they happen, so the typed name ends up
        // between the fragments that come before and after it.
        url.setText("");
        Ui.click(a, R.id.tv2);
        Ui.click(a, R.id.tv3);
        url.append("baidu");
        Ui.click(a, R.id.tv5);
        assertEquals("https://www.baidu.com", url.getText().toString());
        // With the title still empty, saving is refused: a toast is shown, nothing is stored, and
        // the screen stays open.
        Ui.click(a, R.id.qib_ksjp);
        assertEquals("网址名称或网址地址为空", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(SafariModel.class).isEmpty());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.input_title)).setText("百度");
        // Once both fields are filled, exactly one record is saved with the title and address, and
        // the screen finishes.
        Ui.click(a, R.id.qib_ksjp);
        List<SafariModel> saved = LitePal.findAll(SafariModel.class);
        assertEquals(1, saved.size());
        assertEquals("百度", saved.get(0).getTitle());
        assertEquals("https://www.baidu.com", saved.get(0).getUrl());
        assertEquals("添加完成", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void screenTestCyclesColoursThenCloses() {
        Activity a = Ui.start(PmjcActivity.class);
        TextView t = a.findViewById(R.id.screenText);
        // The welcome text shows first and is cleared after 3000 ms, when the first colour
        // appears.
        assertEquals("欢迎使用屏幕测试程序！！3秒后屏幕开始测试！！", t.getText().toString());
        wait(3000);
        assertEquals("", t.getText().toString());
        // Expected order of background colours, one every 1500 ms; red appears at 3000 ms, and
        // after ten steps (3000 + 10 × 1500 = 18000 ms) the screen finishes.
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY,
                Color.YELLOW, Color.CYAN, Color.MAGENTA};
        for (int c : colours) {
            assertEquals(c, ((ColorDrawable) t.getBackground()).getColor());
            assertFalse(a.isFinishing());
            wait(1500);
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void scrollingTextShowsTypedTextInPickedColour() {
        // frames only as the clock is moved on, else idling runs the whole scroll at once
        ShadowChoreographer.setPaused(true);
        Activity a = Ui.start(PmdsActivity.class);
        // Lets the screen lay out and hand out its first frames before typing and picking.
        wait(100);
        ((EditText) a.findViewById(R.id.etInputBarrage)).setText("测试");
        ((ViewGroup) a.findViewById(R.id.rv)).getChildAt(1).performClick();
        int red = a.getColor(android.R.color.holo_red_light);
        View bullet = a.findViewById(R.id.bulletText);
        // One bitmap the size of the text view is reused for every frame.
        Bitmap b = Bitmap.createBitmap(bullet.getWidth(), bullet.getHeight(), Bitmap.Config.ARGB_8888);
        int[] px = new int[b.getWidth() * b.getHeight()];
        Set<Integer> tops = new HashSet<>();
        // 50 steps of 200 ms cover 10 s of frames; in each frame the row of the first red pixel
        // found in row-major order is recorded, and more than one distinct row proves the text
        // moves.
        for (int step = 0; step < 50; step++) {
            wait(200);
            // Clears to transparent so red from the previous frame cannot be found again.
            b.eraseColor(0);
            bullet.draw(new Canvas(b));
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            for (int p = 0; p < px.length; p++) {
                if (px[p] == red) {
                    // A flat index becomes a row: with width 480, index 1000 is row 2.
                    tops.add(p / b.getWidth());
                    break;
                }
            }
        }
        assertTrue("red text seen at moving rows: " + tops, tops.size() > 1);
        // Hiding takes away the footer, the input and the top bar; tapping the scrolling text
        // brings back the footer and the top bar.
        Ui.click(a, R.id.hideButton);
        assertEquals(View.GONE, a.findViewById(R.id.foot).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.etInputBarrage).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.topBar).getVisibility());
        Ui.click(a, R.id.bulletText);
        assertEquals(View.VISIBLE, a.findViewById(R.id.foot).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.topBar).getVisibility());
    }

    @Test
    public void tomatoStartsGivesUpTakesMinutesAndFinishes() {
        Activity a = Ui.start(TomatoActivity.class);
        // On a fresh screen the set button asks for a duration; the dialog is cancelled so the
        // default is used.
        Ui.click(a, R.id.set);
        assertTrue("a fresh screen takes a duration", dialogSays("请设置时间"));
        Ui.clickInDialog("取消");
        // The cancel button also starts the timer, and its label then switches; one second later
        // the default 30:00 reads 29:59.
        Ui.click(a, R.id.cancel);
        assertEquals("放弃", Ui.text(a, R.id.cancel));
        // Changing the duration while the timer runs is refused with a toast.
        Ui.click(a, R.id.set);
        assertEquals("请先停止在计时的番茄钟", ShadowToast.getTextOfLatestToast());
        wait(1000);
        assertEquals("29:59", Ui.text(a, R.id.tomatoView));
        // Giving up asks for confirmation: continuing keeps the timer running, and ending resets
        // it to 00:00 with the start label.
        Ui.click(a, R.id.cancel);
        assertTrue(dialogSays("结束关注吗?"));
        Ui.clickInDialog("继续计时");
        assertEquals("放弃", Ui.text(a, R.id.cancel));
        Ui.click(a, R.id.cancel);
        Ui.clickInDialog("结束");
        assertEquals("00:00", Ui.text(a, R.id.tomatoView));
        assertEquals("开始", Ui.text(a, R.id.cancel));

        // Non-numeric input is rejected with a toast and the dialog stays open; "1" is accepted
        // and shown as "1:00".
        Ui.click(a, R.id.set);
        Ui.first(Ui.dialog().getWindow().getDecorView(), EditText.class).setText("abc");
        Ui.clickInDialog("确定");
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        assertTrue("stays open for another try", Ui.dialog().isShowing());
        Ui.first(Ui.dialog().getWindow().getDecorView(), EditText.class).setText("1");
        Ui.clickInDialog("确定");
        assertFalse(Ui.dialog().isShowing());
        assertEquals("1:00", Ui.text(a, R.id.tomatoView));

        // A one-minute run needs 60 one-second ticks; waiting 61000 ms leaves a margin before the
        // success dialog, and confirming it resets the timer.
        Ui.click(a, R.id.cancel);
        wait(61000);
        assertTrue(dialogSays("恭喜您，专注成功"));
        Ui.clickInDialog("确认");
        assertEquals("00:00", Ui.text(a, R.id.tomatoView));
        assertEquals("开始", Ui.text(a, R.id.cancel));
    }
}
