package com.fenvitro.svybagfxu.com.entity;

/** A wallpaper: img is the picture shown in the grid, content the one opened. */
public class DataModel {
    public String img;
    public String content;
}
