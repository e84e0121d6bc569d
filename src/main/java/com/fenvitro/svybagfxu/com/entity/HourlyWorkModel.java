/*
 * One hourly-work entry saved with LitePal: a day as a long, a year-month string, the hours
 * worked, the pay per hour, the total pay and a note.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** An hourly-work record. */
public class HourlyWorkModel extends LitePalSupport {
    private long id;
    private long date;
    /**
     * Duplicates part of date as text; the two are set separately, so a writer must keep them in
     * step.
     */
    private String yearMonth;
    /**
     * Hours, rate and total are decimal strings in the form BigDecimalUtil takes and returns, e.g.
     * mul("7.5", "20") gives "150.00".
     */
    private String overtimeHours;
    private String hoursWage;
    private String totalWage;
    private String note;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }

    public String getYearMonth() { return yearMonth; }
    public void setYearMonth(String yearMonth) { this.yearMonth = yearMonth; }

    public String getOvertimeHours() { return overtimeHours; }
    public void setOvertimeHours(String overtimeHours) { this.overtimeHours = overtimeHours; }

    public String getHoursWage() { return hoursWage; }
    public void setHoursWage(String hoursWage) { this.hoursWage = hoursWage; }

    public String getTotalWage() { return totalWage; }
    public void setTotalWage(String totalWage) { this.totalWage = totalWage; }

    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
