/*
 * Hides the splicing screen's loading indicator after the vertical loader has queued all its
 * pictures.
 */
package com.fenvitro.svybagfxu.com.activity;

final class VerticalDoneCallback implements Runnable {
   final VerticalLoader loader;

   @Override
   public final void run() {
      SplicingActivity.hideLoadingFor(this.loader.activity);
   }

   VerticalDoneCallback(VerticalLoader loader) {
      this.loader = loader;
   }
}
