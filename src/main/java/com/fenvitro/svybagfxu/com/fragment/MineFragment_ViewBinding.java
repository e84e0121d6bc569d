/*
 * Wires MineFragment to its inflated layout. The top bar and ad label fields are looked up and
 * cast, and the four entry views get listeners that forward clicks to viewClick. Each lookup is
 * required, so a layout missing any of these ids throws here rather than leaving a null for later.
 */
package com.fenvitro.svybagfxu.com.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

public class MineFragment_ViewBinding implements Unbinder {
    private View privacyButton;

    private View shareButton;

    private View adButton;

    private View feedbackButton;

    /**
     * Every listener captures this fragment instance and passes it the clicked view, whose id
     * selects the action in viewClick.
     */
    public MineFragment_ViewBinding(final MineFragment fragment, View view) {
        fragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        fragment.qib_user_notice = Utils.findRequiredViewAsType(view, R.id.qib_user_notice, "field 'qib_user_notice'", TextView.class);

        privacyButton = Utils.findRequiredView(view, R.id.privacy_policy, "method 'viewClick'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a fast double tap does not call viewClick twice.
        privacyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.viewClick(view);
            }
        });

        shareButton = Utils.findRequiredView(view, R.id.action_share, "method 'viewClick'");
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.viewClick(view);
            }
        });

        adButton = Utils.findRequiredView(view, R.id.qib_ad, "method 'viewClick'");
        adButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.viewClick(view);
            }
        });

        feedbackButton = Utils.findRequiredView(view, R.id.action_feedback, "method 'viewClick'");
        feedbackButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.viewClick(view);
            }
        });
    }
}
