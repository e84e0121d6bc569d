/*
 * Resolves TempActivity's six @BindView fields by resource id inside the given root view and
 * writes them straight into the activity, which is why those fields are not private.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

import small.function.lib.view.Thermograph;

public class TempActivity_ViewBinding implements Unbinder {
    public TempActivity_ViewBinding(TempActivity activity, View view) {
        activity.tvWd = Utils.findRequiredViewAsType(view, R.id.tv_wd, "field 'tvWd'", TextView.class);
        activity.tv_sd = Utils.findRequiredViewAsType(view, R.id.tv_sd, "field 'tv_sd'", TextView.class);
        // The tv_fd field is looked up under the id tv_sfd, so renaming either side means changing
        // this line.
        activity.tv_fd = Utils.findRequiredViewAsType(view, R.id.tv_sfd, "field 'tv_fd'", TextView.class);
        activity.tempView = Utils.findRequiredViewAsType(view, R.id.temp_view, "field 'tempView'", Thermograph.class);
        activity.tvLocation = Utils.findRequiredViewAsType(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    public void unbind() {
    }
}
