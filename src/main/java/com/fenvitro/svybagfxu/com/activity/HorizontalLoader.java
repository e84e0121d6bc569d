package com.fenvitro.svybagfxu.com.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quexin.pickmedialib.MediaModel;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;

import g.k.a.p.f_2;

import java.util.ArrayList;

import ijny.fyql.zhaozfy.R;
import k.z.c.a;
import k.z.d.k_2;
import k.z.d.s;

final class HorizontalLoader extends k_2 implements a {
   final SplicingActivity activity;

   // Decodes every picture off the UI thread and hands it to the UI thread to be added
   public final void loadPictures() {
      // Half of this value is the shared display height of every picture in the horizontal strip.
      float size = f_2.g(this.activity) / 2.0F;

      for (MediaModel media : (ArrayList<MediaModel>) SplicingActivity.access$getMPictureList$p(this.activity)) {
         s bitmapRef = new s<>();
         bitmapRef.a = BitmapUtils.loadBitmap(media.getPath());
         // The error image keeps one child per picture. switchToHorizontal compares that count
         // with the list size.
         if((Bitmap)bitmapRef.a == null) {
            bitmapRef.a = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.ic_picture_error);
         }

         this.activity.runOnUiThread(new HorizontalItemAdder(bitmapRef, this, size));
      }

      // Posted last, so it runs after every item adder queued before it.
      this.activity.runOnUiThread(new HorizontalDoneCallback(this));
   }

   @Override
   public Object invoke() {
      this.loadPictures();
      return k.s.a;
   }

   HorizontalLoader(SplicingActivity activity) {
      super(0);
      this.activity = activity;
   }
}
