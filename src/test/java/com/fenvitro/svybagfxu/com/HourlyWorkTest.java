/*
 * Tests the hourly-work list and its entry screen, using records saved straight to LitePal with
 * dates relative to today. list seeds two records this month and one last month. The tests check
 * that rows run newest first, the month's pay and hours totals, and moving between months with the
 * MonthTitleView arrows. They also check the entry screen's validation, its live wage total, and
 * editing and deleting. The list activity stays open while the entry screen saves, and its rows
 * and totals are read again afterwards without restarting it.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvitro.svybagfxu.com.activity.RecordHourlyWork1Activity;
import com.fenvitro.svybagfxu.com.activity.RecordHourlyWorkActivity;
import com.fenvitro.svybagfxu.com.entity.HourlyWorkModel;
import com.fenvitro.svybagfxu.com.view.MonthTitleView;

import ijny.fyql.zhaozfy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HourlyWorkTest {

    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /** A record on this day of the month, monthsBack months ago; returns its yyyy-MM. */
    private static String record(int monthsBack, int day, String hours, String wage, String total) throws Exception {
        // The day is set before the months are subtracted, so record(1, 15) lands on the 15th of
        // the previous month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.add(Calendar.MONTH, -monthsBack);
        // Formatting and then parsing back drops the time of day, so the stored millis are
        // midnight of that date in the default zone, and the first seven characters give the
        // yyyy-MM key.
        String date = DAY.format(c.getTime());
        HourlyWorkModel m = new HourlyWorkModel();
        m.setDate(DAY.parse(date).getTime());
        m.setYearMonth(date.substring(0, 7));
        m.setOvertimeHours(hours);
        m.setHoursWage(wage);
        m.setTotalWage(total);
        m.save();
        return date.substring(0, 7);
    }

    private static RecordHourlyWorkActivity list() throws Exception {
        // This month has the 1st at 2.0h earning 40.00 and the 2nd at 1.5h earning 45.00; last
        // month has the 15th at 4.0h earning 100.00.
        record(0, 1, "2.0", "20", "40.00");
        record(0, 2, "1.5", "30", "45.00");
        record(1, 15, "4.0", "25", "100.00");
        return Ui.start(RecordHourlyWorkActivity.class);
    }

    private static ViewGroup rows(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private static String totals(Activity a) {
        return Ui.text(a, R.id.tv_month_pay) + " " + Ui.text(a, R.id.tv_month_hours);
    }

    /**
     * Takes the button label because the tests press 确定 on a new record and 保存 on an existing one.
     */
    private static void save(Activity r, String action) {
        Ui.click(r.getWindow().getDecorView(), action);
    }

    @Test
    public void listsAMonthWithItsTotalsAndMovesBetweenMonths() throws Exception {
        // Adds a 0.5h, 5.00 record on the 1st of last month, so last month totals 100 + 5 = 105
        // over 4.0 + 0.5 = 4.5 hours.
        String lastMonth = record(1, 1, "0.5", "10", "5.00");
        RecordHourlyWorkActivity a = list();
        MonthTitleView title = a.findViewById(R.id.title_view);
        assertEquals(2, rows(a).getChildCount());
        // The 2nd sorts before the 1st, and the totals 40 + 45 = 85 and 2.0 + 1.5 = 3.5 print
        // without trailing zeros.
        assertNotNull(Ui.find(rows(a).getChildAt(0), "￥45.00"));
        assertNotNull(Ui.find(rows(a).getChildAt(0), "1.5h"));
        assertNotNull(Ui.find(rows(a).getChildAt(1), "￥40.00"));
        assertEquals("85 3.5", totals(a));

        title.getIvArrowLeft().performClick();
        assertEquals(lastMonth, title.getTime());
        assertEquals(2, rows(a).getChildCount());
        assertNotNull(Ui.find(rows(a).getChildAt(0), "￥100.00"));
        assertEquals("105 4.5", totals(a));
        title.getIvArrowRight().performClick();
        assertEquals("85 3.5", totals(a));
    }

    @Test
    public void addsARecordOnlyWithWageAndHours() throws Exception {
        RecordHourlyWorkActivity a = list();
        Ui.click(a, R.id.btn_add);
        RecordHourlyWork1Activity r = Ui.start(RecordHourlyWork1Activity.class, Ui.nextStarted(a));
        save(r, "确定");
        assertEquals("请先输入小时工资", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.et_hours_wage)).setText("20");
        save(r, "确定");
        assertEquals("请选择加班时长", ShadowToast.getTextOfLatestToast());
        assertEquals(3, LitePal.findAll(HourlyWorkModel.class).size());

        ((ViewGroup) r.findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        // Tapping the third hour option selects 1.5, so the total is 20 × 1.5 = 30.00.
        assertEquals("1.5", Ui.text(r, R.id.tv_select_overtime));
        assertEquals("￥30.00", Ui.text(r, R.id.tv_wage_total));
        ((EditText) r.findViewById(R.id.et_note)).setText("夜班");
        save(r, "确定");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
        // The new record heads the list, and the totals grow to 85 + 30 = 115 and 3.5 + 1.5 = 5.
        assertEquals(3, rows(a).getChildCount());
        assertNotNull(Ui.find(rows(a).getChildAt(0), "￥30.00"));
        assertEquals("115 5", totals(a));
        assertEquals("夜班", LitePal.findLast(HourlyWorkModel.class).getNote());
    }

    @Test
    public void anHourTappedBeforeTheWageSavesTheTotalWithDecimals() throws Exception {
        RecordHourlyWorkActivity a = list();
        Ui.click(a, R.id.btn_add);
        RecordHourlyWork1Activity r = Ui.start(RecordHourlyWork1Activity.class, Ui.nextStarted(a));
        ((ViewGroup) r.findViewById(R.id.recycler_view)).getChildAt(2).performClick();
        // With no wage yet the total is 0.00. Typing 27.5 recomputes it to 27.5 × 1.5 = 41.25
        // without another tap.
        assertEquals("￥0.00", Ui.text(r, R.id.tv_wage_total));
        ((EditText) r.findViewById(R.id.et_hours_wage)).setText("27.5");
        assertEquals("￥41.25", Ui.text(r, R.id.tv_wage_total));
        save(r, "确定");
        assertNotNull(Ui.find(rows(a).getChildAt(0), "￥41.25"));
        HourlyWorkModel saved = LitePal.findLast(HourlyWorkModel.class);
        assertEquals("27.5 41.25", saved.getHoursWage() + " " + saved.getTotalWage());
    }

    @Test
    public void editsAndDeletesARecord() throws Exception {
        RecordHourlyWorkActivity a = list();
        rows(a).getChildAt(0).performClick();
        RecordHourlyWork1Activity r = Ui.start(RecordHourlyWork1Activity.class, Ui.nextStarted(a));
        // Row 0 is the record for the 2nd, so the screen opens filled with its 1.5 hours, 30 wage
        // and 45.00 total.
        assertEquals("1.5 30 ￥45.00", Ui.text(r, R.id.tv_select_overtime) + " " + Ui.text(r, R.id.et_hours_wage)
                + " " + Ui.text(r, R.id.tv_wage_total));
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_delete).getVisibility());
        ((ViewGroup) r.findViewById(R.id.recycler_view)).getChildAt(3).performClick();
        // The fourth option is 2.0 hours, giving 30 × 2 = 60.00, so the month becomes 40 + 60 =
        // 100 and 2.0 + 2.0 = 4.
        assertEquals("￥60.00", Ui.text(r, R.id.tv_wage_total));
        save(r, "保存");
        assertNotNull(Ui.find(rows(a).getChildAt(0), "￥60.00"));
        assertEquals("100 4", totals(a));

        rows(a).getChildAt(0).performClick();
        RecordHourlyWork1Activity again = Ui.start(RecordHourlyWork1Activity.class, Ui.nextStarted(a));
        Ui.click(again, R.id.iv_delete);
        Ui.clickInDialog("确认");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the record for the 1st remains, at 40 and 2 hours.
        assertEquals(1, rows(a).getChildCount());
        assertEquals("40 2", totals(a));
    }
}
