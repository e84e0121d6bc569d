/*
 * Stores the wage settings as a LitePal row. The monthly and hourly wage are kept as strings, and
 * id identifies the row.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** The wage settings. */
public class BasisModel extends LitePalSupport {
    private long id;
    /**
     * Kept as text, so any number parsing is left to the code that reads these values.
     */
    private String monthWage;
    private String hoursWage;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getMonthWage() { return monthWage; }
    public void setMonthWage(String monthWage) { this.monthWage = monthWage; }

    public String getHoursWage() { return hoursWage; }
    public void setHoursWage(String hoursWage) { this.hoursWage = hoursWage; }
}
