/*
 * One clock-in row saved with LitePal: a day string and an int count named singenum, which is 0
 * until set.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** A clock-in. */
public class SingeModel extends LitePalSupport {
    private String date;
    private int singenum;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public int getSingenum() { return singenum; }
    public void setSingenum(int singenum) { this.singenum = singenum; }
}
