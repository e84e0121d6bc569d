/*
 * Tests the launcher's bottom bar, whose four tabs each switch to a fragment tagged "tab" plus the
 * tab's index. A tab's fragment is created on its first visit and kept afterwards, and switching
 * hides the other fragments instead of removing them. `assertShown` checks the fragment state and
 * label colours of all four tabs after each click.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.app.FragmentManager;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.activity.LauncherActivity;
import com.fenvitro.svybagfxu.com.fragment.MineFragment;
import com.fenvitro.svybagfxu.com.fragment.Tab1Fragment;
import com.fenvitro.svybagfxu.com.fragment.Tab3Fragment;
import com.fenvitro.svybagfxu.com.fragment.ToolFragment;

import ijny.fyql.zhaozfy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Label ids and expected fragment classes are paired by position, and that position also gives
     * the tag, e.g. index 1 is `tab_record`, `ToolFragment` and tag "tab1".
     */
    private static final int[] TABS = {R.id.tab_tool, R.id.tab_record, R.id.tab_wallpaper, R.id.tab_mine};
    private static final Class<?>[] TYPES = {Tab1Fragment.class, ToolFragment.class, Tab3Fragment.class, MineFragment.class};

    /** Exactly tab shown is visible, and its label is highlighted. */
    private static void assertShown(LauncherActivity a, int tab) {
        // For each index, the chosen tab must be visible with the blue label colour, and every
        // other tab must be hidden with the grey one.
        FragmentManager fm = a.getFragmentManager();
        for (int i = 0; i < 4; i++) {
            Fragment f = fm.findFragmentByTag("tab" + i);
            int color = ((TextView) a.findViewById(TABS[i])).getCurrentTextColor();
            if (i == tab) {
                assertEquals(TYPES[i], f.getClass());
                assertTrue(f.isVisible());
                assertEquals(a.getColor(R.color.color_2073f5), color);
            } else {
                // Null is allowed because a tab that was never opened has no fragment yet.
                assertTrue(f == null || f.isHidden());
                assertEquals(a.getColor(R.color.color_999999), color);
            }
        }
    }

    @Test
    public void bottomBarSwitchesTheFourTabsAndKeepsThem() {
        LauncherActivity a = Ui.start(LauncherActivity.class);
        assertShown(a, 0);
        // At start only tab 0 exists; tab 1 is created on its first click.
        assertNull(a.getFragmentManager().findFragmentByTag("tab1"));
        Fragment tool = a.getFragmentManager().findFragmentByTag("tab0");
        // Visits the tabs 1, 2, 3 and then goes back to 0.
        for (int i : new int[] {1, 2, 3, 0}) {
            Ui.click(a, TABS[i]);
            assertShown(a, i);
        }
        // Going back to tab 0 reuses the fragment instance made at start.
        assertSame(tool, a.getFragmentManager().findFragmentByTag("tab0"));
        assertFalse(a.isFinishing());
    }
}
