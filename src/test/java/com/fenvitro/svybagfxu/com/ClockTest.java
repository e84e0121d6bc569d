/*
 * Robolectric tests of the clock-in screen and its monthly statistics. at() sets the wall clock
 * that ClockActivity reads, so each test places itself before, at or after the on and off times in
 * SetTimeModel. clock() writes ClockModel rows directly, and today() reads back the row for the
 * current date to check the saved morning and afternoon states. The assertions expect state 1 for
 * an on-time clock and 2 for a confirmed late or early one.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.fenvitro.svybagfxu.com.activity.ClockActivity;
import com.fenvitro.svybagfxu.com.activity.ShowCountActivity;
import com.fenvitro.svybagfxu.com.entity.ClockModel;
import com.fenvitro.svybagfxu.com.entity.SetTimeModel;
import com.fenvitro.svybagfxu.com.util.DateUtil;

import ijny.fyql.zhaozfy.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** ClockActivity reads System.currentTimeMillis; instrumented, it reads Robolectric's clock, which at() sets. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenvitro.svybagfxu.com.activity.ClockActivity")
public class ClockTest {

    /**
     * Only the hour and minute change and seconds are zeroed. The date stays today, so today() and
     * DateUtil.getDate() keep matching the saved row.
     */
    private static void at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
    }

    private static ClockModel today() {
        // Null when today has no row, as after a refused late clock.
        return LitePal.where("date = ?", DateUtil.getDate()).findFirst(ClockModel.class);
    }

    private static void assertAsked(String message) {
        assertNotNull(Ui.find(Ui.dialog().getWindow().getDecorView(), message));
    }

    /**
     * pm 0 stores "0" as the off time, and the statistics screen shows such a day as 下班 缺卡.
     */
    private static void clock(String date, int am, int pm) {
        ClockModel m = new ClockModel();
        m.setDate(date);
        m.setOnDate("09:00");
        m.setOffDate(pm == 0 ? "0" : "17:00");
        m.setAmState(am);
        m.setPmState(pm);
        m.save();
    }

    @Test
    public void clocksInAndOutByTheSetTimes() {
        at(9, 0);
        ClockActivity a = Ui.start(ClockActivity.class);
        SetTimeModel times = LitePal.findFirst(SetTimeModel.class);
        // With no saved times, the first start leaves a SetTimeModel of 09:30 to 17:30, so 09:00
        // counts as on time.
        assertEquals("09:30-17:30", times.getStartTime() + "-" + times.getEndTime());
        assertEquals("上班打卡", Ui.text(a, R.id.qib_clock));
        Ui.click(a, R.id.qib_clock);
        assertEquals(1, today().getAmState());
        assertEquals("下班打卡", Ui.text(a, R.id.qib_clock));
        Ui.click(a, R.id.qib_clock);
        // Once the morning clock is done, a tap at 09:00 only raises the 已打上班卡 toast. The
        // afternoon clock waits for 18:00.
        assertEquals("已打上班卡", ShadowToast.getTextOfLatestToast());

        at(18, 0);
        Ui.click(a, R.id.qib_clock);
        assertEquals(1, today().getPmState());
        assertEquals("打卡完成", Ui.text(a, R.id.qib_clock));
        Ui.click(a, R.id.qib_clock);
        assertEquals("打卡完成", ShadowToast.getTextOfLatestToast());
        // Both clocks update the same row, so a day never gets two rows.
        assertEquals(1, LitePal.findAll(ClockModel.class).size());
    }

    private static long timerThreads() {
        // java.util.Timer names its thread Timer- followed by a number by default, so this counts
        // live timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void closingTheScreenStopsItsClock() throws InterruptedException {
        long before = timerThreads();
        ActivityController<ClockActivity> screen = Robolectric.buildActivity(ClockActivity.class).setup();
        // Setting up the screen starts exactly one more Timer thread.
        assertEquals(before + 1, timerThreads());
        screen.pause().stop().destroy();
        // A cancelled Timer thread ends on its own schedule, so the count is polled for up to 50 ×
        // 20 ms = 1 s before it must be back to the starting value.
        for (int i = 0; i < 50 && timerThreads() > before; i++) {
            Thread.sleep(20);
        }
        assertEquals(before, timerThreads());
    }

    @Test
    public void lateAndEarlyClocksAskFirst() {
        at(10, 0);
        ClockActivity a = Ui.start(ClockActivity.class);
        Ui.click(a, R.id.qib_clock);
        assertAsked("提示:迟到打卡,是否打卡?");
        // Answering 否 to the late prompt saves nothing, so today still has no row.
        Ui.clickInDialog("否");
        assertNull(today());
        Ui.click(a, R.id.qib_clock);
        Ui.clickInDialog("是");
        // At 10:00, after the 09:30 start, the confirmed clock stores amState 2.
        assertEquals(2, today().getAmState());
        assertEquals("下班打卡", Ui.text(a, R.id.qib_clock));

        at(15, 0);
        Ui.click(a, R.id.qib_clock);
        // 15:00 is before the 17:30 end, so the off clock asks about leaving early, and confirming
        // it stores pmState 2.
        assertAsked("提示:早退打卡,是否打卡?");
        Ui.clickInDialog("是");
        assertEquals(2, today().getPmState());
        assertEquals("打卡完成", Ui.text(a, R.id.qib_clock));
    }

    @Test
    public void pickedTimesAreSavedAndRule() {
        at(8, 50);
        ClockActivity a = Ui.start(ClockActivity.class);
        Ui.click(a, R.id.qib_on);
        Ui.pick(8, 45);
        Ui.click(a, R.id.qib_off);
        Ui.pick(19, 5);
        // After the two picks, the buttons show the chosen times and the first SetTimeModel row
        // holds them in place of the 09:30–17:30 default.
        assertEquals("上班：08:45", Ui.text(a, R.id.qib_on));
        assertEquals("下班：19:05", Ui.text(a, R.id.qib_off));
        SetTimeModel times = LitePal.findFirst(SetTimeModel.class);
        assertEquals("08:45-19:05", times.getStartTime() + "-" + times.getEndTime());
        // 08:50 is on time by the default 09:30, late by 08:45.
        Ui.click(a, R.id.qib_clock);
        assertAsked("提示:迟到打卡,是否打卡?");
    }

    @Test
    public void monthStatisticsCountLateAndEarlyDays() {
        at(9, 0);
        // Dates in last year keep the rows in a fixed past month, apart from any row for today.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        clock(year + "-03-04", 1, 1);
        clock(year + "-03-05", 2, 0);
        clock(year + "-03-07", 2, 2);
        // The April row lies outside the picked month. The totals count only the three March days:
        // late on 03-05 and 03-07, early only on 03-07.
        clock(year + "-04-01", 2, 2);
        ClockActivity a = Ui.start(ClockActivity.class);
        Ui.click(a, R.id.qib_count);
        Ui.pick(year, 3);
        Intent next = Ui.nextStarted(a);
        // The picked month travels on in the "month" extra as year-month.
        assertEquals(year + "-03", next.getStringExtra("month"));

        ShowCountActivity s = Ui.start(ShowCountActivity.class, next);
        assertEquals("打卡 3 天    迟到 2 天    早退 1 天", Ui.text(s, R.id.tv_total));
        ViewGroup rows = s.findViewById(R.id.rv);
        // There is one list row per March day in date order. The second row (03-05) shows the
        // missing afternoon clock and the third (03-07) shows both late and early.
        assertEquals(3, rows.getChildCount());
        assertNotNull(Ui.find(rows.getChildAt(1), "下班 缺卡"));
        assertNotNull(Ui.find(rows.getChildAt(2), "迟到 早退"));
    }
}
