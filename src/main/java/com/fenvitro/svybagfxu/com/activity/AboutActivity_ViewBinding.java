/*
 * Wires AboutActivity's fields and click handling onto an inflated view tree by id. topBar and
 * version are assigned as fields. tv is both a field and a click target. qib_user, qib_private and
 * tv_icp only get listeners. Every listener forwards to the activity's single onClick, which then
 * branches on the view id.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * These hold each view that was given a listener, one field per clickable id.
     */
    private View viewTv;
    private View viewQibUser;
    private View viewQibPrivate;
    private View viewTvIcp;

    /**
     * findRequired* calls fail with an error naming the quoted field or method when the id is
     * absent or the view has another type, so the layout must contain every id used here.
     */
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        // tv is found once as a plain View so that the same instance is both cast into the field
        // and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClick'");
        target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
        viewTv = view;
        // DebouncingOnClickListener drops rapid repeat taps before doClick, so a double tap does
        // not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views are not stored on the target, only kept here and hooked to onClick.
        view = Utils.findRequiredView(source, R.id.qib_user, "method 'onClick'");
        viewQibUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_private, "method 'onClick'");
        viewQibPrivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_icp, "method 'onClick'");
        viewTvIcp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

}
