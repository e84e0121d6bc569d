/*
 * One saved album work kept with LitePal: a title, the path of its video file and the path of its
 * cover image.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** A saved work of the album (cover image, video path, title). */
public class WorkModel extends LitePalSupport {
    /**
     * Maps to LitePal's row id, so a loaded work carries the id of its own row.
     */
    private long id;
    private String title;
    private String path;
    private String img;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }

    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
