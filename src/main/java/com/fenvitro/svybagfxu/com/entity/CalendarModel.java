package com.fenvitro.svybagfxu.com.entity;

import java.util.ArrayList;
import java.util.List;

/** A day cell of the month grid; mothFlag is -1/1 for days of the previous/next month, else 0. */
public class CalendarModel {
    private final int year;
    private final int month;
    private final int day;
    /** 0 = Sunday ... 6 = Saturday. */
    private final int week;
    private final int mothFlag;
    /** That day's overtime records. */
    private List<OvertimeModel> list = new ArrayList<>();

    public CalendarModel(int year, int month, int day, int week, int mothFlag) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
        this.mothFlag = mothFlag;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public int getWeek() { return week; }
    public int getMothFlag() { return mothFlag; }

    public List<OvertimeModel> getList() { return list; }
    public void setList(List<OvertimeModel> list) { this.list = list; }
}
