/*
 * Exercises the record tab of LauncherActivity, which is the fragment tagged tab1. The date chosen
 * in its DatePickerDialog sets the day that the four per-stage counters and the grouped list show.
 * Tapping a stage card starts an ACTION_GET_CONTENT request. The returned files are copied under
 * the app's files dir and saved as BugRecordModel rows for that stage and date. The counters count
 * every record of the day, while the groups leave out records whose file is gone. A group opens
 * BugStagePhotoActivity, whose grid cells open a viewer dialog.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.activity.BugStagePhotoActivity;
import com.fenvitro.svybagfxu.com.activity.LauncherActivity;
import com.fenvitro.svybagfxu.com.entity.BugRecordModel;

import ijny.fyql.zhaozfy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordsTabTest {

    /**
     * Formatted once when the class loads, in the same yyyy-MM-dd form the records store.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    /**
     * Set by openTab, and also used by pick to answer this activity's picker request.
     */
    private LauncherActivity a;

    private View openTab() {
        a = Ui.start(LauncherActivity.class);
        Ui.click(a, R.id.tab_record);
        return a.getFragmentManager().findFragmentByTag("tab1").getView();
    }

    /** A width x 4 PNG in the app's cache dir. */
    private static File png(Context a, String name, int width) throws Exception {
        // The width differs per file, so the viewer's bitmap width shows which picture it holds.
        // The cache dir keeps sources apart from the files dir where saved copies must be.
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void record(String stage, String date, String path) {
        BugRecordModel m = new BugRecordModel();
        m.setStage(stage);
        m.setDate(date);
        m.setPicPath(path);
        // nanoTime gives each record a distinct, increasing createTime.
        m.setCreateTime(System.nanoTime());
        m.save();
    }

    /** Taps a stage card and answers the picker it opens with these files (none: cancelled). */
    private void pick(View tab, int card, File... files) {
        tab.findViewById(card).performClick();
        Ui.idle();
        // The card starts its picker for a result, so the request is read from the for-result
        // queue and answered with that same intent.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Intent data = null;
        if (files.length > 0) {
            data = new Intent();
            // The first file seeds the ClipData with an empty label and the rest are added as
            // items, giving one item per file.
            data.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
            for (int i = 1; i < files.length; i++) {
                data.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
        }
        // No files is treated as backing out: RESULT_CANCELED with null data.
        shadowOf(a).receiveResult(asked, files.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        Ui.idle();
    }

    private static void chooseDate(View tab, int year, int month, int day) {
        Ui.click(tab, "成长观察记录 · 点击选择日期");
        DatePickerDialog picker = (DatePickerDialog) Ui.dialog();
        // DatePickerDialog months are zero-based, so month 2 is March and 5 is June.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int viewerWidth() {
        View root = Ui.dialog().getWindow().getDecorView();
        // The viewer's ImageView is the first child of the first view in the dialog's content
        // frame.
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void pickedPhotosSaveForChosenDateAndOpenAsGroup() throws Exception {
        View tab = openTab();
        assertEquals("今天", text(tab, R.id.tv_selected_date));
        chooseDate(tab, 2024, 2, 5);
        assertEquals("2024-03-05", text(tab, R.id.tv_selected_date));

        // Two files on the second card give two 幼虫 records and a toast with the count, while the
        // other counters stay at 0.
        pick(tab, R.id.card2, png(a, "a.png", 7), png(a, "b.png", 9));
        assertEquals("幼虫已保存 2 张照片", ShadowToast.getTextOfLatestToast());
        assertEquals("已记录 2 条", text(tab, R.id.tv_count2));
        assertEquals("已记录 0 条", text(tab, R.id.tv_count1));
        List<BugRecordModel> saved = LitePal.findAll(BugRecordModel.class);
        assertEquals(2, saved.size());
        for (BugRecordModel m : saved) {
            assertEquals("幼虫", m.getStage());
            assertEquals("2024-03-05", m.getDate());
            // Saved paths lie under the files dir, not the cache dir the sources came from.
            assertTrue(m.getPicPath().startsWith(a.getFilesDir().getPath()));
        }
        ViewGroup groups = tab.findViewById(R.id.rv_records);
        assertEquals(View.GONE, tab.findViewById(R.id.tv_empty_hint).getVisibility());
        assertEquals(1, groups.getChildCount());
        // Both photos share a stage and a date, so they form one group reading 2 张.
        assertEquals("2 张", text(groups.getChildAt(0), R.id.tv_count));

        groups.getChildAt(0).performClick();
        Ui.idle();
        Intent open = Ui.nextStarted(a);
        assertEquals(BugStagePhotoActivity.class.getName(), open.getComponent().getClassName());
        BugStagePhotoActivity photos = Ui.start(BugStagePhotoActivity.class, open);
        assertTrue(Ui.find(photos.findViewById(R.id.topBar), "幼虫 · 2024-03-05") != null);
        ViewGroup grid = photos.findViewById(R.id.rv);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        Ui.idle();
        assertTrue(Ui.dialog().isShowing());
        // Tapping the second cell shows b.png, the 9-pixel-wide picture.
        assertEquals(9, viewerWidth());
    }

    @Test
    public void countsAndGroupsFollowTheDateAndSkipMissingFiles() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String gone = new File(ctx.getFilesDir(), "gone.png").getPath();
        // Today gets two 蛹 records with one file gone, a 卵 with its file and a 羽化 whose file is
        // gone, plus a 卵 dated 2020.
        record("蛹", TODAY, png(ctx, "p1.png", 5).getPath());
        record("蛹", TODAY, gone);
        record("卵", TODAY, png(ctx, "e1.png", 5).getPath());
        record("羽化", TODAY, gone);
        record("卵", "2020-01-01", png(ctx, "e2.png", 5).getPath());
        View tab = openTab();
        assertEquals("已记录 1 条", text(tab, R.id.tv_count1));
        assertEquals("已记录 0 条", text(tab, R.id.tv_count2));
        // 蛹's counter reads 2 although one of its files is gone, and the 2020 卵 is not counted for
        // today.
        assertEquals("已记录 2 条", text(tab, R.id.tv_count3));
        assertEquals("已记录 1 条", text(tab, R.id.tv_count4));
        ViewGroup groups = tab.findViewById(R.id.rv_records);
        // Only 卵 and 蛹 get groups, because 羽化's one record has no file, and 蛹 shows 1 张 for its
        // one existing file.
        assertEquals(2, groups.getChildCount());
        assertEquals("卵", text(groups.getChildAt(0), R.id.tv_name));
        assertEquals("蛹", text(groups.getChildAt(1), R.id.tv_name));
        assertEquals("1 张", text(groups.getChildAt(1), R.id.tv_count));

        groups.getChildAt(1).performClick();
        Ui.idle();
        BugStagePhotoActivity photos = Ui.start(BugStagePhotoActivity.class, Ui.nextStarted(a));
        // The photo screen likewise shows only the 蛹 photo whose file exists.
        assertEquals(1, ((ViewGroup) photos.findViewById(R.id.rv)).getChildCount());

        chooseDate(tab, 2021, 5, 1);
        assertEquals("已记录 0 条", text(tab, R.id.tv_count3));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_empty_hint).getVisibility());
        // On a date with no records, the empty hint replaces the list.
        assertEquals(View.GONE, groups.getVisibility());
    }

    @Test
    public void cancelledOrUnreadablePickSavesNothing() throws Exception {
        View tab = openTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_empty_hint).getVisibility());
        // A cancelled pick saves nothing and shows no toast.
        pick(tab, R.id.photo1);
        assertNull(ShadowToast.getTextOfLatestToast());
        pick(tab, R.id.photo1, new File(a.getCacheDir(), "missing.png"));
        // A file that cannot be read shows the failure toast, and no record is kept.
        assertEquals("图片保存失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(BugRecordModel.class).isEmpty());
        assertEquals("已记录 0 条", text(tab, R.id.tv_count1));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_empty_hint).getVisibility());
        assertFalse(((ViewGroup) tab.findViewById(R.id.rv_records)).getChildCount() > 0);
    }
}
