/*
 * Builds one image view for a decoded picture on the UI thread. It scales the bitmap so its height
 * equals the given size, appends the view to the horizontal strip, and puts the scaled copy back
 * into the shared reference in place of the decoded bitmap.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ijny.fyql.zhaozfy.R;

import kotlin.jvm.internal.Ref.ObjectRef;

final class HorizontalItemAdder implements Runnable {
   final ObjectRef<Bitmap> bitmapRef;
   final HorizontalLoader loader;
   final float size;

   // Scales the bitmap to the given height and appends it to the horizontal list
   @Override
   public final void run() {
      ImageView imageView = new ImageView(this.loader.activity);
      // The width wraps the scaled bitmap, and the height is the size cast to int, which drops any
      // fraction (960.5 becomes 960).
      imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)this.size));
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      Bitmap bitmap = this.bitmapRef.element;
      // The same factor is used on both axes, so the aspect ratio is kept. For example, size 960
      // with a 1080x1920 bitmap gives 0.5, and the copy is 540x960.
      float scale = this.size / bitmap.getHeight();
      Matrix matrix = new Matrix();
      matrix.postScale(scale, scale);
      this.bitmapRef.element = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      imageView.setImageBitmap(this.bitmapRef.element);
      ((LinearLayout)this.loader.activity.findCachedView(R.id.llSplicingH)).addView(imageView);
   }

   HorizontalItemAdder(ObjectRef<Bitmap> bitmapRef, HorizontalLoader loader, float size) {
      this.bitmapRef = bitmapRef;
      this.loader = loader;
      this.size = size;
   }
}
