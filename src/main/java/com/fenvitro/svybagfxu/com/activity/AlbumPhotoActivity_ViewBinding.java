/*
 * Assigns AlbumPhotoActivity's topBar and rv from the inflated layout by id. It fails with an
 * error naming the field if either id is missing or has another type.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

public class AlbumPhotoActivity_ViewBinding implements Unbinder {
    public AlbumPhotoActivity_ViewBinding(AlbumPhotoActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

}
