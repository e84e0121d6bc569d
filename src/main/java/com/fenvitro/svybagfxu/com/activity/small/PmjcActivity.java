package com.fenvitro.svybagfxu.com.activity.small;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

import java.util.HashMap;

public final class PmjcActivity extends BaseActivity {

    private HashMap<Integer, View> viewCache;
    private int colorIndex = 1;
    private final Handler handler = new Handler();
    private final Runnable colorCycle = (Runnable)(new Runnable() {
        public void run() {
            PmjcActivity.this.cycleColor();
            if (!PmjcActivity.this.isFinishing()) {
                PmjcActivity.getHandler((PmjcActivity)PmjcActivity.this).postDelayed((Runnable)this, 1500L);
            }
        }
    });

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
        ((TextView)this.findCachedView(textId)).setTextColor(-16777216);
        this.colorIndex = 1;
        this.handler.postDelayed(this.colorCycle, 3000L);
    }

    @Override
    protected void onDestroy() {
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
        ((TextView)this.findCachedView(textId)).setText((CharSequence)"");
        Object view;
        switch(this.colorIndex) {
            case 0:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-1);
                break;
            case 1:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-65536);
                break;
            case 2:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-16711936);
                break;
            case 3:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-16776961);
                break;
            case 4:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-16777216);
                break;
            case 5:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-12303292);
                break;
            case 6:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-7829368);
                break;
            case 7:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-3355444);
                break;
            case 8:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-256);
                break;
            case 9:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-16711681);
                break;
            case 10:
                 view = this.findCachedView(textId);
                ((TextView)view).setBackgroundColor(-65281);
                break;
            default:
                this.handler.removeCallbacks(this.colorCycle);
                this.finish();
        }
        this.colorIndex++;
    }
}
