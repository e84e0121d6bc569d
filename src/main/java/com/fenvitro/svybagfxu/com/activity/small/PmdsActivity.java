/*
 * Shows a full-screen scrolling text banner: text typed into the input box is drawn by a
 * BulletTextView rotated 270 degrees and moved by an endlessly repeating linear animation on its
 * "dx" property. initViews sets the rotation, starts the animation, then hooks the input watcher,
 * which rewrites the text and restarts the same animator with new end points. A colour grid
 * recolours the text, the hide button collapses the footer, input box and top bar, and tapping the
 * text brings them back. Every view is fetched through findCachedView, and the animator field is
 * shared by startScroll, the watcher and onDestroy.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.adapter.ColorAdapter;
import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

import java.util.ArrayList;
import java.util.HashMap;

import flashlight.TextWatcherAdapter;
import flashlight.Util;

import small.function.lib.model.SettingsBean;
import small.function.lib.view.BulletTextView;

public final class PmdsActivity extends BaseActivity {

   private ArrayList<Integer> colors = new ArrayList<Integer>(0);
   /**
    * Of these settings only getDuration is read here; startScroll feeds it to the animator as the
    * length of one pass in milliseconds.
    */
   private SettingsBean settings = new SettingsBean(10000, 200, Color.WHITE, Color.BLACK, 2, colors, 0, 1);
   /**
    * Created by startScroll, then reused and restarted by the input watcher and cancelled in
    * onDestroy.
    */
   private ObjectAnimator scrollAnimator;
   private HashMap<Integer, View> viewCache;

   /**
    * Static accessor the anonymous input watcher uses to reach the animator field.
    */
   public static final ObjectAnimator getScrollAnimator(PmdsActivity activity) {
      return activity.scrollAnimator;
   }

   private final void startScroll() {
      int bulletId = R.id.bulletText;
      View target = this.findCachedView(bulletId);
      Resources resources = this.getResources();
      final float scale = 1.0F;
      // The text starts one screen width to the right and ends its own width plus one screen width
      // to the left; on a 1080-pixel-wide display with 500-pixel text it runs from 1080 to -1580.
      float start = (float) resources.getDisplayMetrics().widthPixels * scale;
      float textWidth = ((BulletTextView) this.findCachedView(bulletId)).getTextWidth();
      float end = -textWidth - (float) this.getResources().getDisplayMetrics().widthPixels * scale;
      final float[] values = new float[]{start, end};

      // ObjectAnimator sets the property by calling setDx(float) on the target each frame, so
      // BulletTextView must provide that setter.
      ObjectAnimator animator = ObjectAnimator.ofFloat(target, "dx", values);
      animator.setInterpolator(new LinearInterpolator());
      SettingsBean bean = this.settings;
      long duration;
      // settings is assigned when the object is built, so the 2000 ms fallback applies only if it
      // has been set to null.
      if (bean != null) {
         duration = (long) bean.getDuration();
      } else {
         duration = 2000L;
      }

      animator.setDuration(duration);
      // With RESTART each pass jumps back to the start value instead of reversing direction.
      animator.setRepeatCount(ObjectAnimator.INFINITE);
      animator.setRepeatMode(ObjectAnimator.RESTART);

      this.scrollAnimator = animator;
      if (this.scrollAnimator != null)
         this.scrollAnimator.start();
   }

   /**
    * Each edit to the input box replaces the banner text and starts the scroll again with end
    * points recomputed for the new text width.
    */
   private final void addInputWatcher() {
      ((EditText) this.findCachedView(R.id.etInputBarrage)).addTextChangedListener(new TextWatcherAdapter() {
         @Override
         public void afterTextChanged(Editable s) {
            int bulletId = R.id.bulletText;
            BulletTextView bulletView = (BulletTextView) PmdsActivity.this.findCachedView(bulletId);
            if (bulletView != null) {
               bulletView.setText(String.valueOf(s));
            }

            ObjectAnimator animator = PmdsActivity.getScrollAnimator(PmdsActivity.this);
            if (animator != null) {
               Resources resources = PmdsActivity.this.getResources();
               // Here the range begins at the screen height and ends at minus the text width; a
               // 1920-pixel-tall screen with 600-pixel text gives 1920 to -600.
               float start = (float) resources.getDisplayMetrics().heightPixels * 1.0F;
               float end = -((BulletTextView) PmdsActivity.this.findCachedView(bulletId)).getTextWidth();
               float[] values = new float[]{start, end};
               animator.setFloatValues(values);
            }

            // start runs after setFloatValues so the pass uses the new range; if startScroll has
            // not yet created the animator, both steps are skipped.
            ObjectAnimator restarted = PmdsActivity.getScrollAnimator(PmdsActivity.this);
            if (restarted != null) {
               restarted.start();
            }

         }
      });
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_small_pmd;
   }

   @Override
   protected void initViews() {
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      int bulletId = R.id.bulletText;
      ((BulletTextView) this.findCachedView(bulletId)).setDegrees(270);
      this.startScroll();
      // The watcher depends on the animator from startScroll, so startScroll is called first.
      this.addInputWatcher();
      com.chad.library.adapter.base.BaseQuickAdapter<Integer, BaseViewHolder> colorAdapter = new ColorAdapter();
      RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rv);
      // Five colour swatches per row.
      recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 5));
      recyclerView.setAdapter(colorAdapter);
      colorAdapter.setList(Util.getColor());
      colorAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
         @Override
         public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
            BulletTextView bulletView = (BulletTextView) PmdsActivity.this.findCachedView(R.id.bulletText);
            if (bulletView != null) {
               // Each list entry goes through Context.getColor, so it is a colour resource id that
               // is resolved to an actual colour before it is applied; position indexes the list
               // from a fresh Util.getColor() call.
               bulletView.setTextColor(PmdsActivity.this.getColor(Util.getColor().get(position)));
            }

         }
      });
      ((QMUIAlphaImageButton) this.findCachedView(R.id.hideButton)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            // Hiding the footer, input box and top bar leaves only the scrolling text; the click
            // listener on the text below makes them visible again.
            ViewGroup foot = (ConstraintLayout) PmdsActivity.this.findCachedView(R.id.foot);
            foot.setVisibility(View.GONE);
            EditText input = (EditText) PmdsActivity.this.findCachedView(R.id.etInputBarrage);
            input.setVisibility(View.GONE);
            FrameLayout topBar = (QMUITopBarLayout) PmdsActivity.this.findCachedView(R.id.topBar);
            topBar.setVisibility(View.GONE);
         }
      });
      ((BulletTextView) this.findCachedView(bulletId)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            ViewGroup foot = (ConstraintLayout) PmdsActivity.this.findCachedView(R.id.foot);
            foot.setVisibility(View.VISIBLE);
            EditText input = (EditText) PmdsActivity.this.findCachedView(R.id.etInputBarrage);
            input.setVisibility(View.VISIBLE);
            FrameLayout topBar = (QMUITopBarLayout) PmdsActivity.this.findCachedView(R.id.topBar);
            topBar.setVisibility(View.VISIBLE);
         }
      });
      int topBarId = R.id.topBar;
      ((QMUITopBarLayout) this.findCachedView(topBarId)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            PmdsActivity.this.finish();
         }
      });

      ((QMUITopBarLayout) this.findCachedView(topBarId)).setBackgroundResource(R.color.transparent);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The animator repeats forever, so it is cancelled here to stop it once the screen is gone.
      if (this.scrollAnimator != null) {
         this.scrollAnimator.cancel();
      }

   }

   // Looks each view up once and keeps it for later calls.
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }
      View view = this.viewCache.get(id);
      // A null from findViewById is stored too but reads back as a miss, so a missing id is looked
      // up again on every call.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }
      return view;
   }

}
