/*
 * Runs on a worker thread and decodes every selected picture in list order. For each one it posts
 * a UI-thread task that adds the picture to the horizontal strip, and it posts a last task that
 * hides the loading indicator. Tasks posted from a worker run in the order they were posted, so
 * the indicator closes after every picture has been added.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quexin.pickmedialib.MediaModel;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import ijny.fyql.zhaozfy.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

final class HorizontalLoader extends Lambda implements Function0 {
   final SplicingActivity activity;

   // Decodes every picture off the UI thread and hands it to the UI thread to be added
   public final void loadPictures() {
      // The target row height is half the screen height. For example, a 1920-pixel-high screen
      // gives 960.
      float size = QMUIDisplayHelper.getScreenHeight(this.activity) / 2.0F;

      for (MediaModel media : SplicingActivity.getPictureList(this.activity)) {
         ObjectRef<Bitmap> bitmapRef = new ObjectRef<>();
         bitmapRef.element = BitmapUtils.loadBitmap(media.getPath());
         // A picture that fails to load is replaced by the error image. The strip still gets one
         // view per picture, so its child count matches the list size that the activity checks.
         if(bitmapRef.element == null) {
            bitmapRef.element = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.ic_picture_error);
         }

         this.activity.runOnUiThread(new HorizontalItemAdder(bitmapRef, this, size));
      }

      this.activity.runOnUiThread(new HorizontalDoneCallback(this));
   }

   @Override
   public Object invoke() {
      this.loadPictures();
      // Function0 must return a value, so Unit is returned after the work is done.
      return kotlin.Unit.INSTANCE;
   }

   HorizontalLoader(SplicingActivity activity) {
      super(0);
      this.activity = activity;
   }
}
