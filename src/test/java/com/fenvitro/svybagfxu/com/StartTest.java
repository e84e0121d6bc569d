/*
 * Tests the first-launch privacy dialog: agreeing stores true under "agreed" in the "privacy"
 * preferences and opens the launcher, while declining just closes the screen. The second start in
 * each test runs in the same Robolectric application, so it sees whatever the first one stored.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvitro.svybagfxu.com.activity.LauncherActivity;
import com.fenvitro.svybagfxu.com.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reads the stored flag, which is false when it was never written.
     */
    private static boolean agreed(Activity a) {
        return a.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    /**
     * Pops the next started intent, which must target the launcher, and checks that the start
     * screen finished.
     */
    private static void assertOpensLauncher(Activity a) {
        Intent next = Ui.nextStarted(a);
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void agreeingOpensLauncherAndLaterLaunchSkipsDialog() {
        StartActivity first = Ui.start(StartActivity.class);
        assertTrue(Ui.dialog().isShowing());
        // Nothing is started while the dialog waits for an answer.
        assertNull(Ui.nextStarted(first));
        Ui.clickInDialog("同意");
        assertOpensLauncher(first);
        assertTrue(agreed(first));

        // With the flag stored, a later start goes straight to the launcher without a dialog.
        StartActivity later = Ui.start(StartActivity.class);
        assertOpensLauncher(later);
        assertFalse(Ui.dialog().isShowing());
    }

    @Test
    public void decliningClosesAndAsksAgainNextTime() {
        StartActivity first = Ui.start(StartActivity.class);
        Ui.clickInDialog("不同意");
        assertTrue(first.isFinishing());
        assertNull(Ui.nextStarted(first));
        assertFalse(agreed(first));

        // Declining stores nothing, so the next start shows the dialog again and stays open.
        StartActivity later = Ui.start(StartActivity.class);
        assertTrue(Ui.dialog().isShowing());
        assertFalse(later.isFinishing());
    }
}
