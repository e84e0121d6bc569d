/*
 * Builds one image view for a decoded picture on the UI thread. It scales the bitmap so its width
 * equals the given size, appends the view to the vertical strip, and puts the scaled copy back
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

final class VerticalItemAdder implements Runnable {
   final ObjectRef<Bitmap> bitmapRef;
   final VerticalLoader loader;
   final float size;

   // Scales the bitmap to the given width and appends it to the vertical list
   @Override
   public final void run() {
      ImageView imageView = new ImageView(this.loader.activity);
      // The height wraps the scaled bitmap, and the width is the size cast to int.
      imageView.setLayoutParams(new LinearLayout.LayoutParams((int)this.size, ViewGroup.LayoutParams.WRAP_CONTENT));
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      Bitmap bitmap = this.bitmapRef.element;
      // One factor is used for both axes, so the aspect ratio is kept. For example, size 1080 with
      // a 2160x1440 bitmap gives 0.5, and the copy is 1080x720.
      float scale = this.size / bitmap.getWidth();
      Matrix matrix = new Matrix();
      matrix.postScale(scale, scale);
      this.bitmapRef.element = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      imageView.setImageBitmap(this.bitmapRef.element);
      ((LinearLayout)this.loader.activity.findCachedView(R.id.llSplicingV)).addView(imageView);
   }

   VerticalItemAdder(ObjectRef<Bitmap> bitmapRef, VerticalLoader loader, float size) {
      this.bitmapRef = bitmapRef;
      this.loader = loader;
      this.size = size;
   }
}
