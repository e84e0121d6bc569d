/*
 * Binds Tab3Fragment's header image, feed ad container and wallpaper grid from the inflated layout
 * by id. The lookups are required, so a missing id throws at bind time. Click handling is set up
 * by Tab3Fragment itself.
 */
package com.fenvitro.svybagfxu.com.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import ijny.fyql.zhaozfy.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
    public Tab3Fragment_ViewBinding(Tab3Fragment fragment, View view) {
        fragment.ivWallpaperHeader = Utils.findRequiredViewAsType(view, R.id.iv_wallpaper_header, "field 'ivWallpaperHeader'",
                QMUIRadiusImageView2.class);
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        fragment.rvWallpapers = Utils.findRequiredViewAsType(view, R.id.rv_wallpapers, "field 'rvWallpapers'", RecyclerView.class);
    }
}
