/*
 * Robolectric tests of the album screen. Each test opens AlbumPhotoActivity with the folder name
 * in its "title" extra and seeds or reads PictureModel rows through LitePal. The grid is checked
 * by the bitmap width each cell shows, so pictures of distinct widths tell which file sits in
 * which cell. A picked result goes back to the screen by handing the captured picker intent to
 * shadowOf(activity).receiveResult.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvitro.svybagfxu.com.activity.AlbumPhotoActivity;
import com.fenvitro.svybagfxu.com.entity.PictureModel;

import ijny.fyql.zhaozfy.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * setup() takes the activity through create, start and resume. Tests that need later lifecycle
     * steps keep the returned controller, as the cancel test does with pause and resume.
     */
    private static ActivityController<AlbumPhotoActivity> album(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPhotoActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(AlbumPhotoActivity.class, intent).setup();
    }

    private static void save(String folder, String path) {
        PictureModel m = new PictureModel();
        m.setFolderName(folder);
        m.setPicPath(path);
        m.save();
    }

    /** The width of the picture each grid cell shows (0 for the empty view). */
    private static int[] widths(Activity a) {
        ViewGroup grid = a.findViewById(R.id.rv);
        int[] w = new int[grid.getChildCount()];
        for (int i = 0; i < w.length; i++) {
            ImageView iv = grid.getChildAt(i).findViewById(R.id.iv_img);
            // A cell without iv_img counts as 0, so widths(a)[0] == 0 means the grid shows its
            // empty view. A cell with iv_img must hold a BitmapDrawable, or the cast fails the
            // test.
            w[i] = iv == null ? 0 : ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth();
        }
        return w;
    }

    private static Intent addPicture(Activity a) {
        Ui.click(a.getWindow().getDecorView(), "添加图片");
        return Ui.nextStarted(a);
    }

    @Test
    public void addsPickedPicturesToItsFolderAndShowsThem() {
        // This row is saved in another folder before the screen opens, and it must not appear in
        // the "trip" grid, which shows only the empty view.
        save("home", Ui.png("h.png", 30, 30, Color.GREEN));
        AlbumPhotoActivity a = album("trip").get();
        assertNotNull(Ui.find(a.findViewById(R.id.topBar), "trip"));
        assertEquals(0, widths(a)[0]);
        Intent picker = addPicture(a);
        // The add button must launch a content picker limited to images.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        String red = Ui.png("r.png", 100, 50, Color.RED);
        String blue = Ui.png("b.png", 60, 60, Color.BLUE);
        // Both files come back in one result. The 100x50 red and 60x60 blue images differ in
        // width, so the later width checks tell them apart.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, Ui.picked(red, blue));
        Ui.idle();
        List<PictureModel> rows = LitePal.where("folderName=?", "trip").find(PictureModel.class);
        assertEquals(2, rows.size());
        // Rows are saved in pick order: red first, then blue.
        assertEquals(red, rows.get(0).getPicPath());
        assertEquals(blue, rows.get(1).getPicPath());
        // The grid refreshes right after the result, in the saved order: the first cell is 100
        // wide (red) and the second 60 (blue).
        assertEquals(100, widths(a)[0]);
        assertEquals(60, widths(a)[1]);
        ((ViewGroup) a.findViewById(R.id.rv)).getChildAt(1).performClick();
        Ui.idle();
        assertTrue(Ui.dialog().isShowing());
        ImageView big = Ui.first(Ui.dialog().getWindow().getDecorView(), ImageView.class);
        // Clicking the second cell opens a dialog whose first ImageView holds the 60-wide blue
        // bitmap, so the preview follows the clicked row.
        assertEquals(60, ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void cancelledPickSavesNothingAndReturnShowsNewRows() {
        ActivityController<AlbumPhotoActivity> c = album("trip");
        AlbumPhotoActivity a = c.get();
        // A cancelled result with null data must neither save a row nor break the screen.
        shadowOf(a).receiveResult(addPicture(a), Activity.RESULT_CANCELED, null);
        Ui.idle();
        assertTrue(LitePal.findAll(PictureModel.class).isEmpty());
        assertEquals(0, widths(a)[0]);
        save("trip", Ui.png("r.png", 100, 50, Color.RED));
        // The row is saved while the screen is open, and the pause and resume must reload the grid
        // so that it holds exactly that one picture, 100 wide.
        c.pause().resume();
        assertEquals(1, widths(a).length);
        assertEquals(100, widths(a)[0]);
    }
}
