/*
 * One cigarette entry saved with LitePal, holding two date strings, date and xxdate;
 * SmokingdateModel keeps an unsaved list of these.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** A cigarette smoked. */
public class Smokingmodel extends LitePalSupport {
    private String date;
    private String xxdate;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public String getXxdate() { return xxdate; }
    public void setXxdate(String xxdate) { this.xxdate = xxdate; }
}
