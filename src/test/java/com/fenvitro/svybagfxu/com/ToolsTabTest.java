/*
 * Clicks each tool tile on the launcher's home tab and checks which screen the resulting intent
 * targets, then checks the camera button. The activity controller is kept so the launcher can be
 * paused and resumed at the end, to show that a pick does not open again.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.fenvitro.svybagfxu.com.activity.CameraActivity;
import com.fenvitro.svybagfxu.com.activity.FengbiActivity;
import com.fenvitro.svybagfxu.com.activity.HistoryActivity;
import com.fenvitro.svybagfxu.com.activity.LauncherActivity;
import com.fenvitro.svybagfxu.com.activity.small.AngleActivity;
import com.fenvitro.svybagfxu.com.activity.small.CompassActivity;
import com.fenvitro.svybagfxu.com.activity.small.FlashlightActivity;
import com.fenvitro.svybagfxu.com.activity.small.GradienterActivity;
import com.fenvitro.svybagfxu.com.activity.small.RulerActivity;

import ijny.fyql.zhaozfy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

    @Test
    public void eachTileOpensItsScreen() {
        // Built directly rather than through `Ui.start` so the controller stays available for the
        // pause and resume below.
        ActivityController<LauncherActivity> c = Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity launcher = c.get();
        Ui.idle();
        String[] tiles = {"手电筒", "分贝仪", "指南针", "尺子", "量角器", "水平仪", "历史记录"};
        Class<?>[] screens = {FlashlightActivity.class, FengbiActivity.class, CompassActivity.class, RulerActivity.class,
                AngleActivity.class, GradienterActivity.class, HistoryActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // The label is found by its text and then climbed to the RecyclerView's direct child,
            // the item view that is clicked.
            View tile = Ui.find(launcher.findViewById(R.id.container), tiles[i]);
            while (!(tile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                tile = (View) tile.getParent();
            }
            tile.performClick();
            Ui.idle();
            // The tile's text is the failure message, so a wrong mapping names the tile.
            assertEquals(tiles[i], screens[i].getName(), Ui.nextStarted(launcher).getComponent().getClassName());
        }
        Ui.click(launcher, R.id.cc_czxj);
        assertEquals(CameraActivity.class.getName(), Ui.nextStarted(launcher).getComponent().getClassName());
        // the pick is cleared once opened: coming back to the tab opens nothing again
        c.pause().resume();
        // Runs anything posted on resume, after which no further start may be queued.
        Ui.idle();
        assertNull(Ui.nextStarted(launcher));
    }
}
