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

final class VerticalLoader extends k_2 implements a {
   final SplicingActivity activity;

   // Decodes every picture off the UI thread and hands it to the UI thread to be added
   public final void loadPictures() {
      // Each picture is scaled to this width in VerticalItemAdder.
      float size = f_2.h(this.activity);

      for (MediaModel media : (ArrayList<MediaModel>) SplicingActivity.access$getMPictureList$p(this.activity)) {
         s bitmapRef = new s<>();
         bitmapRef.a = BitmapUtils.loadBitmap(media.getPath());
         // An unreadable file falls back to the error image. That keeps the child count equal to
         // the list size, which switchToVertical relies on to skip reloading.
         if((Bitmap)bitmapRef.a == null) {
            bitmapRef.a = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.ic_picture_error);
         }

         this.activity.runOnUiThread(new VerticalItemAdder(bitmapRef, this, size));
      }

      // Posted last, so it runs after every item adder queued before it.
      this.activity.runOnUiThread(new VerticalDoneCallback(this));
   }

   @Override
   public Object invoke() {
      this.loadPictures();
      return k.s.a;
   }

   VerticalLoader(SplicingActivity activity) {
      super(0);
      this.activity = activity;
   }
}
