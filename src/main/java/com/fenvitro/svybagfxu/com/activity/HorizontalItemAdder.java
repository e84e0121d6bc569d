package com.fenvitro.svybagfxu.com.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvitro.svybagfxu.com.ViewIds;

import k.z.d.s;

/**
 * Runs on the UI thread. It scales one bitmap to the height `size` and swaps the scaled copy into
 * bitmapRef.
 */
final class HorizontalItemAdder implements Runnable {
   final s bitmapRef;
   final HorizontalLoader loader;
   final float size;

   // Scales the bitmap to the given height and appends it to the horizontal list
   @Override
   public final void run() {
      ImageView imageView = new ImageView(this.loader.activity);
      imageView.setLayoutParams(new LinearLayout.LayoutParams(-2, (int)this.size));
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      Bitmap bitmap = (Bitmap)this.bitmapRef.a;
      // Uniform scale: a size of 600 on a bitmap 1200 high gives 0.5, so a width of 1600 becomes
      // 800. The WRAP_CONTENT width follows.
      float scale = this.size / bitmap.getHeight();
      Matrix matrix = new Matrix();
      matrix.postScale(scale, scale);
      s ref = this.bitmapRef;
      Bitmap source = (Bitmap)ref.a;
      int width = source.getWidth();
      Bitmap current = (Bitmap)this.bitmapRef.a;
      ref.a = Bitmap.createBitmap(source, 0, 0, width, current.getHeight(), matrix, true);
      imageView.setImageBitmap((Bitmap)this.bitmapRef.a);
      ((LinearLayout)this.loader.activity.findCachedView(ViewIds.llSplicingH)).addView(imageView);
   }

   HorizontalItemAdder(s bitmapRef, HorizontalLoader loader, float size) {
      this.bitmapRef = bitmapRef;
      this.loader = loader;
      this.size = size;
   }
}
