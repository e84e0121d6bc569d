/*
 * Runs a screen test: a message is shown for three seconds, then the screenText view's background
 * steps through solid colours every 1.5 seconds until the activity closes itself. The colorCycle
 * runnable calls cycleColor and reposts itself on the shared handler while the activity is not
 * finishing. cycleColor reads and advances colorIndex, and its default branch removes the runnable
 * and calls finish. onDestroy removes any pending post.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

import java.util.HashMap;

public final class PmjcActivity extends BaseActivity {

    private HashMap<Integer, View> viewCache;
    /**
     * Set to 1 and only ever incremented, so the sequence begins with red.
     */
    private int colorIndex = 1;
    private final Handler handler = new Handler();
    private final Runnable colorCycle = new Runnable() {
        public void run() {
            PmjcActivity.this.cycleColor();
            // This check runs after cycleColor, so once the default branch has called finish no
            // further step is posted.
            if (!PmjcActivity.this.isFinishing()) {
                PmjcActivity.getHandler(PmjcActivity.this).postDelayed(this, 1500L);
            }
        }
    };

    public static final Handler getHandler(PmjcActivity activity) {
        return activity.handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_pmjc;
    }

    @Override
    protected void initViews() {
        int textId = R.id.screenText;
        ((TextView)this.findCachedView(textId)).setText("欢迎使用屏幕测试程序！！3秒后屏幕开始测试！！");
        ((TextView)this.findCachedView(textId)).setTextColor(Color.BLACK);
        this.colorIndex = 1;
        // Timeline: red at 3 s, then one colour every 1.5 s, magenta (index 10) at 16.5 s, and at
        // 18 s index 11 reaches the default branch and the activity finishes.
        this.handler.postDelayed(this.colorCycle, 3000L);
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks before super.onDestroy keeps a queued step from touching views
        // after destruction.
        this.handler.removeCallbacks(this.colorCycle);
        super.onDestroy();
    }

    // Looks each view up once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void cycleColor() {
        int textId = R.id.screenText;
        ((TextView)this.findCachedView(textId)).setText("");
        switch(this.colorIndex) {
            case 0:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.WHITE);
                break;
            case 1:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.RED);
                break;
            case 2:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.GREEN);
                break;
            case 3:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.BLUE);
                break;
            case 4:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.BLACK);
                break;
            case 5:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.DKGRAY);
                break;
            case 6:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.GRAY);
                break;
            case 7:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.LTGRAY);
                break;
            case 8:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.YELLOW);
                break;
            case 9:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.CYAN);
                break;
            case 10:
                ((TextView)this.findCachedView(textId)).setBackgroundColor(Color.MAGENTA);
                break;
            // Any index above 10 ends the test.
            default:
                this.handler.removeCallbacks(this.colorCycle);
                this.finish();
        }
        this.colorIndex++;
    }
}
