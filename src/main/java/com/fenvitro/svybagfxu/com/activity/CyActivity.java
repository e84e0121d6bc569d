/*
 * Plays a short staged intro: three images fade in while sliding up, one second apart, and the
 * continue button is enabled only once the last one's animation has run its one second. The delays
 * are queued on the back button's handler. The continue button starts CyjlActivity and closes this
 * screen, and views are fetched through a per-activity cache.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

import java.util.HashMap;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class CyActivity extends BaseActivity {
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cy;
    }

    @Override
    protected void initViews() {
        ImageView iv1 = (ImageView)this.findCachedView(R.id.iv1);
        this.playFadeSlide(iv1);
        ((QMUIAlphaImageButton)this.findCachedView(R.id.qibBack)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView iv2 = (ImageView)CyActivity.this.findCachedView(R.id.iv2);
                CyActivity.animateImageView(CyActivity.this, iv2);
            }
        }, 1000L);
        ((QMUIAlphaImageButton)this.findCachedView(R.id.qibBack)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView iv3 = (ImageView)CyActivity.this.findCachedView(R.id.iv3);
                CyActivity.animateImageView(CyActivity.this, iv3);
            }
        }, 2000L);
        ((QMUIAlphaImageButton)this.findCachedView(R.id.qibBack)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                QMUIAlphaImageButton qibjxc = (QMUIAlphaImageButton)CyActivity.this.findCachedView(R.id.qibjxc);
                qibjxc.setEnabled(true);
            }
        }, 3000L);
        QMUIAlphaImageButton qibjxc = (QMUIAlphaImageButton)this.findCachedView(R.id.qibjxc);
        // Runs at once, before any delayed task, so the button stays disabled for the first three
        // seconds.
        qibjxc.setEnabled(false);
        ((QMUIAlphaImageButton)this.findCachedView(R.id.qibBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CyActivity.this.finish();
            }
        });
        ((QMUIAlphaImageButton)this.findCachedView(R.id.qibjxc)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AnkoInternals.internalStartActivity(CyActivity.this, CyjlActivity.class, new Pair[0]);
                // Finishing right after the launch means back from the next screen skips this
                // intro.
                CyActivity.this.finish();
            }
        });
    }

    /**
     * 显示图片并播放淡入上移动画
     */
    private final void playFadeSlide(ImageView imageView) {
        // The view must be shown before its animation starts.
        imageView.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
        alpha.setDuration(1000L);
        alpha.setFillAfter(true);
        // Starts 1000 px below its laid-out position and ends on it; fillAfter keeps both
        // animations at their end values once done.
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 1000.0F, 0.0F);
        translate.setDuration(1000L);
        translate.setFillAfter(true);
        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        imageView.startAnimation(set);
    }

    /**
     * Static entry point the delayed runnables use to reach the private animation helper.
     */
    public static final void animateImageView(CyActivity activity, ImageView imageView) {
        activity.playFadeSlide(imageView);
    }

    /**
     * The map is created on first use; a lookup that returns null is stored but still reads as a
     * miss, so it is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
