/*
 * Assigns BugStagePhotoActivity's topBar and rv from the inflated view tree by id. It fails with
 * an error naming the field if either view is missing or has the wrong type.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

public class BugStagePhotoActivity_ViewBinding implements Unbinder {
    public BugStagePhotoActivity_ViewBinding(BugStagePhotoActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

}
