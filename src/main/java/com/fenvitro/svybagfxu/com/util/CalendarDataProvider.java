package com.fenvitro.svybagfxu.com.util;

import com.fenvitro.svybagfxu.com.entity.CalendarModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Builds the month grid of the overtime calendar. */
public final class CalendarDataProvider {

    private static final CalendarDataProvider INSTANCE = new CalendarDataProvider();

    public static CalendarDataProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The whole Sunday-first weeks that show month (1-12) of year; days of the previous month have
     * mothFlag -1, of the next month 1, of this month 0.
     */
    public List<CalendarModel> getCalendarList(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = c.get(Calendar.DAY_OF_WEEK) - 1;
        int cells = (lead + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        List<CalendarModel> list = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int flag = y * 12 + m < year * 12 + month ? -1 : y * 12 + m > year * 12 + month ? 1 : 0;
            list.add(new CalendarModel(y, m, c.get(Calendar.DAY_OF_MONTH), i % 7, flag));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
