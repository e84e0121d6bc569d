/*
 * Seeds bug-stage records straight into LitePal, then starts HistoryActivity and checks its date
 * list. Some records point at a PNG written to the files dir and some at a path that was never
 * written. The list alternates a date header and a group of stage rows, newest date first. Records
 * without a photo file are not counted, and a date left with no photo gets neither a header nor a
 * group. Tapping a stage row starts a screen with stage and date extras, and BugStagePhotoActivity
 * shows one grid cell per photo.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.activity.BugStagePhotoActivity;
import com.fenvitro.svybagfxu.com.activity.HistoryActivity;
import com.fenvitro.svybagfxu.com.entity.BugRecordModel;

import ijny.fyql.zhaozfy.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Incremented before each use, so the first record gets p1.png and createTime 1, and each
     * later record gets a new file name and a larger createTime.
     */
    private static int made;

    /** A record of the stage on the date; with its photo file only when photo is true. */
    private static void record(String date, String stage, boolean photo) throws Exception {
        // The path is stored even when photo is false, so such a record refers to a file that does
        // not exist.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p" + ++made + ".png");
        if (photo) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        BugRecordModel m = new BugRecordModel();
        m.setDate(date);
        m.setStage(stage);
        m.setPicPath(file.getPath());
        m.setDescription(stage + date);
        m.setCreateTime(made);
        m.save();
    }

    @Test
    public void listsRecordsUnderTheirDatesAndOpensTheRightPhotos() throws Exception {
        // On 2024-05-04 the only record has no file, and on 2024-05-03 one of the two 蛹 records
        // has no file.
        record("2024-05-01", "卵", true);
        record("2024-05-01", "卵", true);
        record("2024-05-01", "幼虫", true);
        record("2024-05-03", "蛹", true);
        record("2024-05-03", "蛹", false);
        record("2024-05-04", "羽化", false);
        HistoryActivity h = Ui.start(HistoryActivity.class);
        ViewGroup dates = h.findViewById(R.id.ll_dates);
        // Two headers and two groups: 2024-05-04 contributes nothing because its one record has no
        // file.
        assertEquals(4, dates.getChildCount());
        assertEquals("2024-05-03", ((TextView) dates.getChildAt(0)).getText().toString());
        assertEquals("2024-05-01", ((TextView) dates.getChildAt(2)).getText().toString());
        ViewGroup later = (ViewGroup) dates.getChildAt(1);
        ViewGroup earlier = (ViewGroup) dates.getChildAt(3);
        assertEquals(1, later.getChildCount());
        // There are two 蛹 records on 2024-05-03, yet the row reads 1 张 because the one without a
        // file is not counted.
        assertNotNull(Ui.find(later.getChildAt(0), "1 张"));
        assertEquals(2, earlier.getChildCount());
        assertNotNull(Ui.find(earlier.getChildAt(0), "卵"));
        assertNotNull(Ui.find(earlier.getChildAt(0), "2 张"));
        assertNotNull(Ui.find(earlier.getChildAt(1), "幼虫"));

        earlier.getChildAt(0).performClick();
        Intent next = Ui.nextStarted(h);
        assertEquals("卵 2024-05-01", next.getStringExtra("stage") + " " + next.getStringExtra("date"));
        BugStagePhotoActivity photos = Ui.start(BugStagePhotoActivity.class, next);
        // Two cells, one for each 卵 record of 2024-05-01.
        assertEquals(2, ((ViewGroup) photos.findViewById(R.id.rv)).getChildCount());
    }
}
