/*
 * Hides the splicing screen's loading indicator after the horizontal loader has queued all its
 * pictures.
 */
package com.fenvitro.svybagfxu.com.activity;

final class HorizontalDoneCallback implements Runnable {
   final HorizontalLoader loader;

   @Override
   public final void run() {
      SplicingActivity.hideLoadingFor(this.loader.activity);
   }

   HorizontalDoneCallback(HorizontalLoader loader) {
      this.loader = loader;
   }
}
