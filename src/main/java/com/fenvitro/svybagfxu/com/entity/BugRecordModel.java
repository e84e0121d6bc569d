/*
 * One stored photo of an insect stage, persisted through LitePal's LitePalSupport base class, with
 * the stage name, the picture's file path, a day string, a description and a creation time.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** A photo of an insect stage on a day. */
public class BugRecordModel extends LitePalSupport {
    private String stage;
    private String picPath;
    private String date;
    private String description;
    /**
     * Stays 0 until setCreateTime is called, since nothing here fills it.
     */
    private long createTime;

    public String getStage() { return stage; }
    public void setStage(String stage) { this.stage = stage; }

    public String getPicPath() { return picPath; }
    public void setPicPath(String picPath) { this.picPath = picPath; }

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
