/*
 * The working day's start and end times, saved with LitePal as HH:mm strings.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** The working hours (HH:mm). */
public class SetTimeModel extends LitePalSupport {
    private long id;
    /**
     * Same HH:mm form DateUtil.getTime() returns, so both are equal-length strings.
     */
    private String startTime;
    private String endTime;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }

    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
