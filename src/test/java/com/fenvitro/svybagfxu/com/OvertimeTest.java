/*
 * Seeds an hourly wage in BasisModel and overtime rows in OvertimeModel, then opens
 * OvertimeCalendarActivity on 2024-03 through the DATE extra. Each record pays hour wage ×
 * multiple × hours. The month totals sum pay and hours, each calendar cell shows its day's hours,
 * and tapping a day lists that day's records. Saving or deleting in RecordOvertimeActivity updates
 * the calendar that is still open, whether the record screen was started from a row or on its own.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.activity.OvertimeCalendarActivity;
import com.fenvitro.svybagfxu.com.activity.RecordOvertimeActivity;
import com.fenvitro.svybagfxu.com.entity.BasisModel;
import com.fenvitro.svybagfxu.com.entity.OvertimeModel;
import com.fenvitro.svybagfxu.com.view.MonthTitleView;

import ijny.fyql.zhaozfy.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OvertimeTest {

    private static void overtime(String date, String multiple, String hours) throws Exception {
        OvertimeModel m = new OvertimeModel();
        // Parsing a date without a time gives midnight of that day in the default zone, and the
        // first seven characters give the yyyy-MM key the month is found by.
        m.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date).getTime());
        m.setYearMonth(date.substring(0, 7));
        m.setMultiple(multiple);
        m.setOvertimeHours(hours);
        m.save();
    }

    /** Hour wage 20; March 2024: the 5th 1.5×2h and 2×1h, the 20th 3×1.5h; April 1st 1.5×8h. */
    private static OvertimeCalendarActivity march() throws Exception {
        // At 20 an hour, the 5th earns 1.5 × 20 × 2 = 60 and 2 × 20 × 1 = 40, and the 20th earns 3
        // × 20 × 1.5 = 90, so March totals 190.0 over 4.5 hours. April's 1.5 × 20 × 8 = 240.0
        // comes over 8 hours.
        BasisModel wage = new BasisModel();
        wage.setMonthWage("3480");
        wage.setHoursWage("20");
        wage.save();
        overtime("2024-03-05", "1.5", "2.0");
        overtime("2024-03-05", "2", "1.0");
        overtime("2024-03-20", "3", "1.5");
        overtime("2024-04-01", "1.5", "8.0");
        return Ui.start(OvertimeCalendarActivity.class,
                new Intent().putExtra("DATE", "2024-03"));
    }

    private static String totals(Activity a) {
        return Ui.text(a, R.id.tv_overtime_pay) + " " + Ui.text(a, R.id.tv_overtime_hours);
    }

    /** The calendar cell of this day of the shown month. */
    private static View day(Activity a, int day) {
        // Cells whose day number is hidden are skipped, and the match is on the plain number, such
        // as "5" rather than "05".
        ViewGroup grid = a.findViewById(R.id.recycler_view_calendar);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView number = grid.getChildAt(i).findViewById(R.id.tv_day);
            if (number.getVisibility() == View.VISIBLE && number.getText().toString().equals("" + day)) {
                return grid.getChildAt(i);
            }
        }
        // Failing here names the absent day instead of hitting a null view later.
        throw new AssertionError("no day " + day);
    }

    /** The day's hours, or "" when it shows none. */
    private static String hours(Activity a, int d) {
        TextView t = day(a, d).findViewById(R.id.tv_hours);
        // A hidden label reads as "", so a day without overtime compares equal to "" whatever text
        // the label holds.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    private static void month(Activity a, boolean next) {
        MonthTitleView title = a.findViewById(R.id.title_view);
        (next ? title.getIvArrowRight() : title.getIvArrowLeft()).performClick();
    }

    private static ViewGroup rows(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /** Taps the day, then its row, and opens the record screen the row starts. */
    private static RecordOvertimeActivity open(Activity a, int d, int row) {
        day(a, d).performClick();
        rows(a).getChildAt(row).performClick();
        Ui.idle();
        return Ui.start(RecordOvertimeActivity.class, Ui.nextStarted(a));
    }

    @Test
    public void calendarShowsTheMonthsTotalsAndADaysList() throws Exception {
        OvertimeCalendarActivity a = march();
        assertEquals("190.0 4.5", totals(a));
        // The 5th shows 2.0 + 1.0 = 3.0h.
        assertEquals("3.0h", hours(a, 5));
        assertEquals("1.5h", hours(a, 20));
        assertEquals("", hours(a, 6));

        day(a, 5).performClick();
        assertEquals(2, rows(a).getChildCount());
        // The second-saved record, 2× for 1 hour at 40.00 an hour, is listed first, then the 1.5×
        // record at 60.00.
        assertNotNull(Ui.find(rows(a).getChildAt(0), "￥40.00"));
        assertNotNull(Ui.find(rows(a).getChildAt(0), "40.00元/小时"));
        assertNotNull(Ui.find(rows(a).getChildAt(1), "￥60.00"));

        month(a, true);
        assertNotNull(Ui.find(a.findViewById(R.id.title_view), "2024-04"));
        assertEquals("240.0 8", totals(a));
        assertEquals("8.0h", hours(a, 1));
        // After the move the list no longer holds the rows for the 5th.
        assertNull(Ui.find(rows(a), "￥40.00"));
        month(a, false);
        assertEquals("190.0 4.5", totals(a));
    }

    @Test
    public void changingARowsHoursUpdatesTheDayAndMonthTotals() throws Exception {
        OvertimeCalendarActivity a = march();
        RecordOvertimeActivity r = open(a, 5, 0);
        // Row 0 opens the 1.0 hour, 2× record.
        assertEquals("2024-03-05 1.0 2", Ui.text(r, R.id.tv_date) + " " + Ui.text(r, R.id.tv_hours)
                + " " + Ui.text(r, R.id.tv_multiple));
        Ui.click(r, R.id.tv_hours);
        Ui.pick(5);
        // With 3.0 hours the row pays 2 × 20 × 3 = 120.00, the 5th shows 2.0 + 3.0 = 5.0h, and
        // March becomes 190 − 40 + 120 = 270.0 over 6.5 hours.
        assertEquals("3.0", Ui.text(r, R.id.tv_hours));
        Ui.click(r.getWindow().getDecorView(), "保存");
        assertTrue(r.isFinishing());
        assertEquals("5.0h", hours(a, 5));
        assertEquals("270.0 6.5", totals(a));
        assertNotNull(Ui.find(rows(a).getChildAt(0), "￥120.00"));
        // Still four rows, because saving changed the existing record rather than adding one.
        assertEquals(4, LitePal.findAll(OvertimeModel.class).size());
    }

    @Test
    public void recordScreenAddsAndDeletes() throws Exception {
        OvertimeCalendarActivity a = march();
        // Opened on its own rather than from a calendar row, yet its save still shows in the
        // calendar started above.
        RecordOvertimeActivity r = Ui.start(RecordOvertimeActivity.class);
        Ui.click(r.getWindow().getDecorView(), "确定");
        assertEquals("请选择加班时长", ShadowToast.getTextOfLatestToast());
        Ui.click(r, R.id.tv_date);
        Ui.pick(2024, 3, 12);
        Ui.click(r, R.id.tv_hours);
        Ui.pick(4);
        Ui.click(r, R.id.tv_multiple);
        Ui.pick(2);
        Ui.click(r.getWindow().getDecorView(), "确定");
        // The picks give 2.5 hours at 3×, so the 12th pays 3 × 20 × 2.5 = 150 and March becomes
        // 340.0 over 7 hours.
        assertEquals("2.5h", hours(a, 12));
        assertEquals("340.0 7", totals(a));

        RecordOvertimeActivity added = open(a, 12, 0);
        assertEquals("2024-03-12 2.5 3", Ui.text(added, R.id.tv_date) + " " + Ui.text(added, R.id.tv_hours)
                + " " + Ui.text(added, R.id.tv_multiple));
        Ui.click(added, R.id.iv_delete);
        Ui.clickInDialog("确认");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", hours(a, 12));
        // Deleting the added record restores March's original totals.
        assertEquals("190.0 4.5", totals(a));
    }
}
