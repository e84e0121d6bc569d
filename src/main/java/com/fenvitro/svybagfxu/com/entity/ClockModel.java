/*
 * One day's attendance row saved with LitePal: the day key, the clock-on and clock-off times as
 * strings, and a state code for the morning and for the afternoon.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** A day's attendance record. */
public class ClockModel extends LitePalSupport {
    /**
     * LitePal treats a field named id as the row id, and the setter lets callers target a row.
     */
    private long id;
    private String date;
    private String onDate;
    private String offDate;
    /**
     * The meaning of each state code is set by the callers; both read 0 until set.
     */
    private int amState;
    private int pmState;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public String getOnDate() { return onDate; }
    public void setOnDate(String onDate) { this.onDate = onDate; }

    public String getOffDate() { return offDate; }
    public void setOffDate(String offDate) { this.offDate = offDate; }

    public int getAmState() { return amState; }
    public void setAmState(int amState) { this.amState = amState; }

    public int getPmState() { return pmState; }
    public void setPmState(int pmState) { this.pmState = pmState; }
}
