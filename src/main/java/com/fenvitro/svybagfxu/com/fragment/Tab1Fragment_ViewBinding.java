/*
 * Binds Tab1Fragment's four views from its inflated layout by id: the ad container, both tool
 * grids and the header image. The lookups are required, so a missing id throws at bind time
 * instead of leaving a null. No click listeners are set here; Tab1Fragment registers its own.
 */
package com.fenvitro.svybagfxu.com.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import ijny.fyql.zhaozfy.R;

public class Tab1Fragment_ViewBinding implements Unbinder {
    public Tab1Fragment_ViewBinding(Tab1Fragment fragment, View view) {
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        fragment.funList = Utils.findRequiredViewAsType(view, R.id.funList, "field 'funList'", RecyclerView.class);
        fragment.elseList = Utils.findRequiredViewAsType(view, R.id.elseList, "field 'elseList'", RecyclerView.class);
        fragment.tab1_top = Utils.findRequiredViewAsType(view, R.id.cc_czxj, "field 'tab1_top'", QMUIRadiusImageView2.class);
    }
}
