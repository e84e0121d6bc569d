/*
 * Robolectric test of the wallpaper tab: selecting it in LauncherActivity fills a six-cell grid in
 * the "tab2" fragment and leaves the images as files in the cache folder local_tab3_wallpapers.
 * Tapping a cell opens a dialog viewer that shows that cell's image and offers save and close.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvitro.svybagfxu.com.activity.LauncherActivity;

import ijny.fyql.zhaozfy.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @Test
    public void listsTheWallpapersAndATapOpensTheViewer() throws Exception {
        LauncherActivity a = Ui.start(LauncherActivity.class);
        Ui.click(a, R.id.tab_wallpaper);
        ViewGroup grid = a.getFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.rv_wallpapers);
        // The grid fills later, not during the click, so this polls up to 100 times, 50 ms apart,
        // for about 5 s in all.
        for (int i = 0; i < 100 && grid.getChildCount() == 0; i++) {
            Thread.sleep(50);
            Ui.idle();
        }
        assertEquals(6, grid.getChildCount());
        File dir = new File(a.getCacheDir(), "local_tab3_wallpapers");
        assertTrue(new File(dir, "bztp6.png").length() > 0);

        // Cell index 2 is the third wallpaper, which matches bztp3.png because the file names
        // count from 1.
        grid.getChildAt(2).performClick();
        Ui.idle();
        View viewer = Ui.dialog().getWindow().getDecorView();
        assertTrue(Ui.dialog().isShowing());
        assertNotNull(Ui.find(viewer, "保存"));
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Comparing the top-left pixel of the shown bitmap with the decoded cache file checks that
        // the viewer shows the tapped image.
        assertEquals(BitmapFactory.decodeFile(new File(dir, "bztp3.png").getPath()).getPixel(0, 0),
                ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
        Ui.click(viewer, "关闭");
        assertFalse(Ui.dialog().isShowing());
    }
}
