/*
 * Resolves TomatoActivity's four view fields by resource id in the given root view and assigns
 * them directly; a missing id makes the lookup throw, with the field name in the message.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

public class TomatoActivity_ViewBinding implements Unbinder {
    public TomatoActivity_ViewBinding(TomatoActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.tomatoView = Utils.findRequiredViewAsType(view, R.id.tomatoView, "field 'tomatoView'", TextView.class);
        // btnCancel comes from the view whose id is cancel.
        activity.btnCancel = Utils.findRequiredViewAsType(view, R.id.cancel, "field 'btnCancel'", Button.class);
        activity.set = Utils.findRequiredViewAsType(view, R.id.set, "field 'set'", Button.class);
    }

    public void unbind() {
    }
}
