/*
 * Runs on a worker thread and decodes every selected picture in list order. For each one it posts
 * a UI-thread task that adds the picture to the vertical strip, and it posts a last task that
 * hides the loading indicator. Tasks run in the order they were posted, so the indicator closes
 * only after every picture has been added.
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

final class VerticalLoader extends Lambda implements Function0 {
   final SplicingActivity activity;

   // Decodes every picture off the UI thread and hands it to the UI thread to be added
   public final void loadPictures() {
      // The target column width is the full screen width. For example, a 1080-pixel-wide screen
      // gives 1080.
      float size = QMUIDisplayHelper.getScreenWidth(this.activity);

      for (MediaModel media : SplicingActivity.getPictureList(this.activity)) {
         ObjectRef<Bitmap> bitmapRef = new ObjectRef<>();
         bitmapRef.element = BitmapUtils.loadBitmap(media.getPath());
         // A picture that fails to load becomes the error image, so the strip still ends with one
         // view per picture and later switches skip reloading.
         if(bitmapRef.element == null) {
            bitmapRef.element = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.ic_picture_error);
         }

         this.activity.runOnUiThread(new VerticalItemAdder(bitmapRef, this, size));
      }

      this.activity.runOnUiThread(new VerticalDoneCallback(this));
   }

   @Override
   public Object invoke() {
      this.loadPictures();
      return kotlin.Unit.INSTANCE;
   }

   VerticalLoader(SplicingActivity activity) {
      super(0);
      this.activity = activity;
   }
}
