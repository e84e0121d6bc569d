package com.fenvitro.svybagfxu.com.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/** The last smoking day; its list is not stored. */
public class SmokingdateModel extends LitePalSupport {
    /** Filled by LitePal with the row id. */
    private long id;
    private String date;
    private List<Smokingmodel> smokingmodels = new ArrayList<>();

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public List<Smokingmodel> getSmokingmodels() { return smokingmodels; }
}
