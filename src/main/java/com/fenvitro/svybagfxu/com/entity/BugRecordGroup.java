/*
 * Holds, in memory only, one group of insect-stage photos for display: a stage, a day, a cover
 * picture path, a photo count, a description and the list of photo paths. Unlike BugRecordModel it
 * has no LitePal base class, so nothing here is stored.
 */
package com.fenvitro.svybagfxu.com.entity;

import java.util.ArrayList;
import java.util.List;

/** The photos of one stage on one day. */
public class BugRecordGroup {
    private String stage;
    private String date;
    private String coverPath;
    private int photoCount;
    private String description;
    private final List<String> picPaths = new ArrayList<>();

    public String getStage() { return stage; }
    public void setStage(String stage) { this.stage = stage; }

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }

    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }

    public int getPhotoCount() { return photoCount; }
    public void setPhotoCount(int photoCount) { this.photoCount = photoCount; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    /**
     * Returns the live list rather than a copy, so callers fill the group by adding to it;
     * photoCount is set separately and is not updated by those adds.
     */
    public List<String> getPicPaths() { return picPaths; }
}
