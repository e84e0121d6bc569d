/*
 * One day's overtime entry saved with LitePal; CalendarModel cells hold lists of these for their
 * day.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** An overtime record of one day. */
public class OvertimeModel extends LitePalSupport {
    private long id;
    private long date;
    /**
     * The pay multiple as a decimal string ready for BigDecimalUtil; for example mul("2", "1.5")
     * gives "3.00".
     */
    private String multiple;
    private String overtimeHours;
    /**
     * Set independently of date, so a writer must keep the two in step.
     */
    private String yearMonth;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }

    public String getMultiple() { return multiple; }
    public void setMultiple(String multiple) { this.multiple = multiple; }

    public String getOvertimeHours() { return overtimeHours; }
    public void setOvertimeHours(String overtimeHours) { this.overtimeHours = overtimeHours; }

    public String getYearMonth() { return yearMonth; }
    public void setYearMonth(String yearMonth) { this.yearMonth = yearMonth; }
}
