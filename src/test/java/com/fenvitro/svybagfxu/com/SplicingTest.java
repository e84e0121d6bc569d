/*
 * Tests the flow from picked pictures to a spliced image, its preview, sharing, rotating and
 * saving as a work record. `SplicingActivity` reads a `MediaModel` list from the "Picture" extra,
 * loads it off the main thread (hence `Ui.await`), and on completion puts the result in the static
 * `BitmapHolder.bitmap` before starting `PreviewActivity`. The preview and `PsActivity` both read
 * that same static field, so tests can also set it directly. Saving writes a `WorkModel` row
 * through LitePal, whose image path is decoded to check the pixels.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvitro.svybagfxu.com.activity.PreviewActivity;
import com.fenvitro.svybagfxu.com.activity.PsActivity;
import com.fenvitro.svybagfxu.com.activity.SplicingActivity;
import com.fenvitro.svybagfxu.com.entity.WorkModel;
import com.fenvitro.svybagfxu.com.util.BitmapHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.MediaModel;

import ijny.fyql.zhaozfy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplicingTest {

    /**
     * One `MediaModel` per path, kept in order; with no paths the screen gets an empty list.
     */
    private static SplicingActivity splicing(String... paths) {
        ArrayList<MediaModel> list = new ArrayList<>();
        for (String p : paths) {
            list.add(new MediaModel(p));
        }
        return Ui.start(SplicingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplicingActivity.class)
                .putParcelableArrayListExtra("Picture", list));
    }

    /**
     * The container holds one child view per picture, including unreadable ones.
     */
    private static int count(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    /**
     * Compares only the red and blue channels and tolerates a summed difference below 60, so
     * pixels from a decoded or scaled image still match; pure red against pure blue differs by 255
     * + 255 = 510.
     */
    private static boolean is(int pixel, int color) {
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.blue(pixel) - Color.blue(color)) < 60;
    }

    /**
     * Expects the ImageView to hold a BitmapDrawable.
     */
    private static Bitmap shown(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    /** A vertical splice: red 100×50 over blue 100×100. */
    private static Bitmap redOverBlue() {
        Bitmap b = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        Canvas c = new Canvas(b);
        // The clip limits the red fill to rows 0–49, so rows 50–149 stay blue.
        c.clipRect(0, 0, 100, 50);
        c.drawColor(Color.RED);
        return b;
    }

    /**
     * The splice is built off the main thread, so this waits until a start intent is queued and
     * then removes it from the queue.
     */
    private static Intent complete(SplicingActivity s) {
        Ui.click(s, R.id.top_bar_right_image);
        Ui.await(() -> shadowOf(s).peekNextStartedActivity() != null);
        return Ui.nextStarted(s);
    }

    @Test
    public void splicesVerticallyThenTurnedSpliceIsSavedAsWork() {
        // A 100×50 red picture stacked over a 100×100 blue one gives 100×150, with (50,25) in red
        // and (50,100) in blue.
        SplicingActivity s = splicing(Ui.png("r.png", 100, 50, Color.RED), Ui.png("b.png", 100, 100, Color.BLUE));
        Ui.await(() -> count(s, R.id.llSplicingV) == 2);
        Intent toPreview = complete(s);
        Bitmap splice = BitmapHolder.bitmap;
        assertEquals(100, splice.getWidth());
        assertEquals(150, splice.getHeight());
        assertTrue(is(splice.getPixel(50, 25), Color.RED) && is(splice.getPixel(50, 100), Color.BLUE));
        // The preview must show the very bitmap object the splice left in the holder.
        PreviewActivity p = Ui.start(PreviewActivity.class, toPreview);
        assertSame(splice, shown(p, R.id.photoView));
        Ui.click(p, R.id.editButton);
        Intent toPs = Ui.nextStarted(p);
        PsActivity ps = Ui.start(PsActivity.class, toPs);
        // Turning right makes the image 150×100 and moves the red top band to the right edge (x
        // 100–149), so (125,50) is red and (50,50) is blue.
        Ui.click(ps, R.id.turnRightButton);
        Ui.click(ps.getWindow().getDecorView(), "确定");
        Ui.await(ps::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ps).getResultCode());
        List<WorkModel> works = LitePal.findAll(WorkModel.class);
        assertEquals(1, works.size());
        Bitmap saved = BitmapFactory.decodeFile(works.get(0).getImg());
        assertEquals(150, saved.getWidth());
        assertEquals(100, saved.getHeight());
        assertTrue(is(saved.getPixel(125, 50), Color.RED) && is(saved.getPixel(50, 50), Color.BLUE));
        // An OK result from the edit screen makes the preview finish as well.
        shadowOf(p).receiveResult(toPs, Activity.RESULT_OK, null);
        assertTrue(p.isFinishing());
    }

    @Test
    public void horizontalSpliceSkipsUnreadablePictureAndFollowsFirstHeight() {
        // The missing file still gets a view (3 children), but it is left out of the splice.
        // Horizontally, heights follow the first readable picture (50): blue 100×100 scales to
        // 50×50, so the width is 100 + 50 = 150.
        SplicingActivity s = splicing("/gone.png", Ui.png("r.png", 100, 50, Color.RED), Ui.png("b.png", 100, 100, Color.BLUE));
        Ui.await(() -> count(s, R.id.llSplicingV) == 3);
        Ui.click(s, R.id.horizontalButton);
        assertEquals(View.GONE, s.findViewById(R.id.svSplicing).getVisibility());
        Ui.await(() -> count(s, R.id.llSplicingH) == 3);
        View first = ((ViewGroup) s.findViewById(R.id.llSplicingV)).getChildAt(0);
        Intent toPreview = complete(s);
        assertEquals(PreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        Bitmap splice = BitmapHolder.bitmap;
        assertEquals(150, splice.getWidth());
        assertEquals(50, splice.getHeight());
        assertTrue(is(splice.getPixel(50, 25), Color.RED) && is(splice.getPixel(125, 25), Color.BLUE));
        // Switching back must reuse the same vertical child views instead of rebuilding them.
        Ui.click(s, R.id.verticalButton);
        assertSame(first, ((ViewGroup) s.findViewById(R.id.llSplicingV)).getChildAt(0));
        shadowOf(s).receiveResult(toPreview, Activity.RESULT_OK, null);
        assertTrue(s.isFinishing());
    }

    @Test
    public void nothingToSpliceShowsErrorOrCloses() {
        // With only an unreadable picture, completing shows a toast and starts nothing; with an
        // empty list, the screen finishes at once.
        SplicingActivity s = splicing("/gone.png");
        Ui.await(() -> count(s, R.id.llSplicingV) == 1);
        Ui.click(s, R.id.top_bar_right_image);
        Ui.await(() -> "图片错误，保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Ui.nextStarted(s));
        assertTrue(splicing().isFinishing());
    }

    @Test
    public void previewSharesThenSavesTheSameFile() {
        // Sharing wraps an ACTION_SEND in a chooser whose stream is a file of the held bitmap (150
        // tall), and saving then records that same path.
        BitmapHolder.bitmap = redOverBlue();
        PreviewActivity p = Ui.start(PreviewActivity.class);
        Ui.click(p, R.id.shareButton);
        Ui.await(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent chooser = Ui.nextStarted(p);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String path = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
        assertEquals(150, BitmapFactory.decodeFile(path).getHeight());
        Ui.click(p, R.id.saveButton);
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(path, LitePal.findAll(WorkModel.class).get(0).getImg());
    }

    @Test
    public void previewFlagHidesBackAndMissingPictureCloses() {
        BitmapHolder.bitmap = redOverBlue();
        PreviewActivity p = Ui.start(PreviewActivity.class);
        // The top-bar back button closes the preview.
        Ui.first(p.findViewById(R.id.previewTopBar), QMUIAlphaImageButton.class).performClick();
        assertTrue(p.isFinishing());
        Intent flagged = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("Flag", 1);
        // With the Flag extra set to 1 the preview stays open and has no back button.
        PreviewActivity f = Ui.start(PreviewActivity.class, flagged);
        assertFalse(f.isFinishing());
        assertNull(Ui.first(f.findViewById(R.id.previewTopBar), QMUIAlphaImageButton.class));
        // A recycled or null held bitmap makes the preview close as soon as it starts.
        BitmapHolder.bitmap.recycle();
        assertTrue(Ui.start(PreviewActivity.class).isFinishing());
        BitmapHolder.bitmap = null;
        assertTrue(Ui.start(PreviewActivity.class).isFinishing());
    }

    @Test
    public void psTurnsLeftAndBackChangesNothing() {
        Bitmap splice = redOverBlue();
        BitmapHolder.bitmap = splice;
        PsActivity ps = Ui.start(PsActivity.class);
        // Turning left moves the red top band to the left edge (x 0–49), so (25,50) is red and
        // (100,50) is blue.
        Ui.click(ps, R.id.turnLeftButton);
        Bitmap turned = shown(ps, R.id.psImage);
        assertEquals(150, turned.getWidth());
        assertTrue(is(turned.getPixel(25, 50), Color.RED) && is(turned.getPixel(100, 50), Color.BLUE));
        // Leaving without confirming gives no OK result, keeps the original bitmap in the holder
        // and saves no work.
        Ui.first(ps.findViewById(R.id.topBar), QMUIAlphaImageButton.class).performClick();
        assertTrue(ps.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(ps).getResultCode());
        assertSame(splice, BitmapHolder.bitmap);
        assertTrue(LitePal.findAll(WorkModel.class).isEmpty());
    }
}
