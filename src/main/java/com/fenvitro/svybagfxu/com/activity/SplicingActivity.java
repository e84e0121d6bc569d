/*
 * Shows the pictures from the intent as a vertical or a horizontal strip and splices them into one
 * long image. A switch shows one scroll view, hides the other and resets both to the start. If the
 * target strip does not hold one view per picture, it is cleared and a worker thread refills it
 * through UI-thread tasks. The finish button starts a worker that draws every picture onto one
 * bitmap in the orientation that is visible. It stores the bitmap in a static holder and opens the
 * preview; an OK result from the preview also finishes this screen.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.util.BitmapHolder;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ijny.fyql.zhaozfy.R;
import kotlin.Unit;

public final class SplicingActivity extends BaseActivity {
  /**
   * Created on first use by findCachedView. An id with no view is stored as null and is searched
   * for again on every later call.
   */
  private HashMap<Integer, View> viewCache;

  /**
   * Set from the intent in initViews and never null after that; an empty list closes the screen at
   * once.
   */
  private ArrayList<MediaModel> mPictureList;

  /**
   * Registered in initViews only when there are pictures, and used by SaveAction to open the
   * preview.
   */
  private ActivityResultLauncher<Intent> mTurnPreview;

  /**
   * Shows the vertical scroll view and hides the horizontal one. Both are scrolled back to the
   * start, so either orientation opens at the top.
   */
  private void switchToVertical() {
    int scrollId = R.id.svSplicing;
    ScrollView scrollView = (ScrollView)this.findCachedView(scrollId);
    scrollView.setVisibility(View.VISIBLE);
    int horizontalScrollId = R.id.hsvSplicing;
    HorizontalScrollView horizontalScrollView = (HorizontalScrollView)this.findCachedView(horizontalScrollId);
    horizontalScrollView.setVisibility(View.GONE);
    ((ScrollView)this.findCachedView(scrollId)).scrollTo(0, 0);
    ((HorizontalScrollView)this.findCachedView(horizontalScrollId)).scrollTo(0, 0);
    int layoutId = R.id.llSplicingV;
    LinearLayout layout = (LinearLayout)this.findCachedView(layoutId);
    int childCount = layout.getChildCount();
    ArrayList<MediaModel> pictureList = this.mPictureList;

    // The pictures are only loaded once per orientation
    if(childCount == pictureList.size()) {
    } else {
      ((LinearLayout)this.findCachedView(layoutId)).removeAllViews();
      // The loader only appends views, so the strip is emptied first. For example, with 5 pictures
      // and 3 existing views, the strip is cleared and 5 views are added again.
      showLoading("");
      // Starts the loader right away on a new non-daemon thread with the default priority; the
      // loader hides this indicator when it finishes.
      kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new VerticalLoader(this));
    }
  }

  /**
   * Mirrors switchToVertical for the horizontal scroll view and its strip.
   */
  private void switchToHorizontal() {
    int scrollId = R.id.svSplicing;
    ScrollView scrollView = (ScrollView)this.findCachedView(scrollId);
    scrollView.setVisibility(View.GONE);
    int horizontalScrollId = R.id.hsvSplicing;
    HorizontalScrollView horizontalScrollView = (HorizontalScrollView)this.findCachedView(horizontalScrollId);
    horizontalScrollView.setVisibility(View.VISIBLE);
    ((ScrollView)this.findCachedView(scrollId)).scrollTo(0, 0);
    ((HorizontalScrollView)this.findCachedView(horizontalScrollId)).scrollTo(0, 0);
    int layoutId = R.id.llSplicingH;
    LinearLayout layout = (LinearLayout)this.findCachedView(layoutId);
    int childCount = layout.getChildCount();
    ArrayList<MediaModel> pictureList = this.mPictureList;

    // The pictures are only loaded once per orientation
    if(childCount == pictureList.size()) {
    } else {
      ((LinearLayout)this.findCachedView(layoutId)).removeAllViews();
      showLoading("");
      // HorizontalLoader sizes each row to half the screen height, while the vertical loader uses
      // the full screen width.
      kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new HorizontalLoader(this));
    }
  }

  /**
   * SaveAction hides this indicator on both its success and failure paths, so each call here is
   * matched by exactly one hide.
   */
  private final void startSplicing() {
    showLoading("正在拼接");
    kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new SaveAction());
  }

  /**
   * These static accessors let the loader, callback and SaveAction classes reach this activity's
   * members through one entry point.
   */
  public static final Context getActivityContext(SplicingActivity activity) {
    return activity.context;
  }

  public static final ArrayList<MediaModel> getPictureList(SplicingActivity activity) {
    return activity.mPictureList;
  }

  public static final ActivityResultLauncher<Intent> getTurnPreview(SplicingActivity activity) {
    return activity.mTurnPreview;
  }

  public static final void hideLoadingFor(SplicingActivity activity) {
    activity.hideLoading();
  }

  public static final void switchToHorizontalFor(SplicingActivity activity) {
    activity.switchToHorizontal();
  }

  public static final void switchToVerticalFor(SplicingActivity activity) {
    activity.switchToVertical();
  }

  public static final void showErrorTipFor(SplicingActivity activity, View anchor, String msg) {
    activity.showErrorTip(anchor, msg);
  }

  public static final void startSplicingFor(SplicingActivity activity) {
    activity.startSplicing();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_splicing;
  }

  @Override
  protected void initViews() {
    // A missing extra becomes an empty list, so later size checks and loops never meet null.
    ArrayList<MediaModel> pictureList = this.getIntent().getParcelableArrayListExtra("Picture");
    if(pictureList == null) {
      pictureList = new ArrayList<>();
    }

    this.mPictureList = pictureList;

    if(pictureList.isEmpty()) {
      // There is nothing to splice, so the screen closes before any button, launcher or loader is
      // set up.
      this.finish();
    } else {
      int topBarId = R.id.topBar;
      ((QMUITopBarLayout)this.findCachedView(topBarId)).setTitle("长图拼接");
      ((QMUITopBarLayout)this.findCachedView(topBarId)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SplicingActivity.this.finish();
         }
      });
      // This is registered here, before any click can start splicing, because SaveAction launches
      // the preview through it.
      this.mTurnPreview = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
         @Override
         public final void onActivityResult(ActivityResult it) {
            // An accepted preview closes this screen as well.
            if(it.getResultCode() == RESULT_OK) {
               SplicingActivity.this.finish();
            }

         }
      });
      // Tapping it splices in whichever orientation is visible at that moment.
      ImageButton completeBtn = ((QMUITopBarLayout)this.findCachedView(topBarId)).addRightImageButton(R.mipmap.edit_ic_complete, R.id.top_bar_right_image);
      completeBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
      completeBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            SplicingActivity.this.startSplicing();
         }
      });
      // Vertical is the starting orientation, so the first load fills the vertical strip.
      this.switchToVertical();
      ((QMUIAlphaImageButton)this.findCachedView(R.id.verticalButton)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            int scrollId = R.id.svSplicing;
            ScrollView scrollView = (ScrollView)SplicingActivity.this.findCachedView(scrollId);
            boolean visible;
            // Tapping the orientation already shown does nothing, which avoids a reset and reload.
            if(scrollView.getVisibility() == View.VISIBLE) {
               visible = true;
            } else {
               visible = false;
            }

            if(visible) {
            } else {
               SplicingActivity.this.switchToVertical();
            }

         }
      });
      ((QMUIAlphaImageButton)this.findCachedView(R.id.horizontalButton)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // This uses the same guard as the vertical button: nothing happens when the horizontal
            // view is already shown.
            int scrollId = R.id.hsvSplicing;
            HorizontalScrollView scrollView = (HorizontalScrollView)SplicingActivity.this.findCachedView(scrollId);
            boolean visible;
            if(scrollView.getVisibility() == View.VISIBLE) {
               visible = true;
            } else {
               visible = false;
            }

            if(visible) {
            } else {
               SplicingActivity.this.switchToHorizontal();
            }

         }
      });
    }
  }

  /**
   * Calls findViewById only until an id has been found once. Later calls return the stored view
   * without searching the layout again.
   */
  public View findCachedView(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }

    View view = this.viewCache.get(Integer.valueOf(id));
    if(view == null) {
      view = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  // Scales every picture to a common height (horizontal) or width (vertical) and draws them one after another
  private final class SaveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    SaveAction() {
      super(0);
    }

    /**
     * Works from the full-size decoded files, not from the preview strips, and collects the scaled
     * copies so their total size is known before drawing.
     */
    public final void splice() {
      ArrayList<Bitmap> bitmaps = new ArrayList<>();
      int width = 0;
      int height = 0;
      Iterator<MediaModel> iterator = SplicingActivity.getPictureList(SplicingActivity.this).iterator();

      while(iterator.hasNext()) {
        MediaModel media = iterator.next();

        try {
          Bitmap bitmap = BitmapFactory.decodeFile(media.getPath());
          View scrollView = SplicingActivity.this.findCachedView(R.id.hsvSplicing);
          boolean horizontal;
          // The orientation is read from the horizontal scroll view's visibility each time rather
          // than being passed in.
          if(scrollView.getVisibility() == View.VISIBLE) {
            horizontal = true;
          } else {
            horizontal = false;
          }

          Bitmap scaled;
          if(horizontal) {
            // The first decoded picture fixes the common height. For example, a first picture of
            // 1000x2000 sets the height to 2000 for every later picture, while the width adds up
            // each scaled width.
            if(height == 0) {
              height = bitmap.getHeight();
            }

            scaled = BitmapUtils.scaleToHeight(bitmap, height);
            width += scaled.getWidth();
          } else {
            // In vertical mode the first picture's width becomes the common width, and the heights
            // add up.
            if(width == 0) {
              width = bitmap.getWidth();
            }

            scaled = BitmapUtils.scaleToWidth(bitmap, width);
            height += scaled.getHeight();
          }

          bitmaps.add(scaled);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // If either total is still zero, no usable picture was added, and the error tip is shown
      // instead of creating a bitmap.
      if(width != 0 && height != 0) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Iterator<Bitmap> bitmapIterator = bitmaps.iterator();
        // The offset grows by each drawn size, so the pictures sit edge to edge in list order. For
        // example, widths 1000 and 2000 are drawn at x 0 and x 1000.
        float offset = 0.0F;

        while(bitmapIterator.hasNext()) {
          Bitmap item = bitmapIterator.next();
          View scrollView = SplicingActivity.this.findCachedView(R.id.hsvSplicing);
          int size;
          if(scrollView.getVisibility() == View.VISIBLE) {
            canvas.drawBitmap(item, offset, 0.0F, null);
            size = item.getWidth();
          } else {
            canvas.drawBitmap(item, 0.0F, offset, null);
            size = item.getHeight();
          }

          offset += (float)size;
        }

        // The result is handed to the preview through a static holder, not through the intent.
        BitmapHolder.bitmap = result;
        // The indicator and the launcher are UI work, so they are posted from this worker thread
        // to the UI thread.
        SplicingActivity.this.runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            SplicingActivity.hideLoadingFor(SplicingActivity.this);
            // Opening the preview through the registered launcher lets an OK result close this
            // screen.
            SplicingActivity.getTurnPreview(SplicingActivity.this).launch(new Intent(SplicingActivity.getActivityContext(SplicingActivity.this), PreviewActivity.class));
          }
        });
      } else {
        SplicingActivity.this.runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            SplicingActivity.hideLoadingFor(SplicingActivity.this);
            SplicingActivity activity = SplicingActivity.this;
            // The failure tip is anchored to the top bar.
            SplicingActivity.showErrorTipFor(activity, activity.findCachedView(R.id.topBar), "图片错误，保存失败");
          }
        });
      }

    }

    @Override
    public Object invoke() {
      this.splice();
      return Unit.INSTANCE;
    }
  }
}
