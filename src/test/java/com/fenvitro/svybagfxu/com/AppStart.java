package com.fenvitro.svybagfxu.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenvitro.svybagfxu.com.activity.LauncherActivity;
import com.fenvitro.svybagfxu.com.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches StartActivity as the phone's launcher would, agrees to the privacy dialog,
 * opens LauncherActivity and writes a PNG of each screen it passes to target/screens/.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Dialog privacy = Ui.dialog();
        shoot(start, privacy, "1-start-privacy");
        Ui.click(privacy.getWindow().getDecorView(), "同意");

        Intent next = Ui.nextStarted(start);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        shoot(launcher, null, "2-launcher");
    }

    /** Draws the activity, and the dialog over it when one is showing, into target/screens/name.png. */
    private static void shoot(Activity activity, Dialog dialog, String name) throws Exception {
        Ui.idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
