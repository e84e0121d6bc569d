package com.fenvitro.svybagfxu.com.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ijny.fyql.zhaozfy.R;

/** A tool button: title and icon. */
public class BtnModel {
    private final String title;
    private final int icon;

    public BtnModel(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() { return title; }
    public int getIcon() { return icon; }

    /** The popular tools, in the order Tab1Fragment opens them. */
    public static List<BtnModel> getData2() {
        return new ArrayList<>(Arrays.asList(new BtnModel("手电筒", R.mipmap.ic_tool_1),
                new BtnModel("分贝仪", R.mipmap.ic_tool_2),
                new BtnModel("指南针", R.mipmap.ic_tool_3)));
    }

    /** The other tools, in the order Tab1Fragment opens them. */
    public static List<BtnModel> getData3() {
        return new ArrayList<>(Arrays.asList(new BtnModel("尺子", R.mipmap.ic_tool_4),
                new BtnModel("量角器", R.mipmap.ic_tool_5),
                new BtnModel("水平仪", R.mipmap.ic_tool_6),
                new BtnModel("历史记录", R.mipmap.ic_tool_7)));
    }
}
