/*
 * One picture of an album, saved with LitePal; rows sharing a folderName make up one album folder,
 * and picPath points at the image file.
 */
package com.fenvitro.svybagfxu.com.entity;

import org.litepal.crud.LitePalSupport;

/** A picture of an album folder. */
public class PictureModel extends LitePalSupport {
    private String folderName;
    private String picPath;

    public String getFolderName() { return folderName; }
    public void setFolderName(String folderName) { this.folderName = folderName; }

    public String getPicPath() { return picPath; }
    public void setPicPath(String picPath) { this.picPath = picPath; }
}
