/*
 * Connects ClockActivity's fields and click handler to its inflated layout. The constructor looks
 * up each required view by id, casts it into the matching field, and routes clicks on the four
 * buttons through DebouncingOnClickListener to target.onClick. unbind reverses all of it.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

public class ClockActivity_ViewBinding implements Unbinder  {
    private ClockActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View qibOffView;

    private View qibOnView;

    private View qibClockView;

    private View qibCountView;

    public ClockActivity_ViewBinding(final ClockActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need the view, for the error
        // raised when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.qib_off, "field 'qibOff' and method 'onClick'");
        target.qibOff = Utils.castView(view, R.id.qib_off, "field 'qibOff'", QMUIAlphaTextView.class);
        qibOffView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.imgOn = Utils.findRequiredViewAsType(source, R.id.img_on, "field 'imgOn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.qib_on, "field 'qibOn' and method 'onClick'");
        target.qibOn = Utils.castView(view, R.id.qib_on, "field 'qibOn'", QMUIAlphaTextView.class);
        qibOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.imgOff = Utils.findRequiredViewAsType(source, R.id.img_off, "field 'imgOff'", ImageView.class);
        target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_nowTime, "field 'tvNowTime'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.qib_clock, "field 'qibClock' and method 'onClick'");
        target.qibClock = Utils.castView(view, R.id.qib_clock, "field 'qibClock'", QMUIAlphaTextView.class);
        qibClockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // qib_count has no field in ClockActivity, so it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.qib_count, "method 'onClick'");
        qibCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ClockActivity target = this.target;
        // A second unbind fails at once; clearing target first marks this binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qibOff = null;
        target.imgOn = null;
        target.qibOn = null;
        target.imgOff = null;
        target.tvNowTime = null;
        target.topBar = null;
        target.qibClock = null;

        // Listeners are removed so the views no longer hold a reference back to the activity
        // through this binding.
        qibOffView.setOnClickListener(null);
        qibOffView = null;
        qibOnView.setOnClickListener(null);
        qibOnView = null;
        qibClockView.setOnClickListener(null);
        qibClockView = null;
        qibCountView.setOnClickListener(null);
        qibCountView = null;
    }
}
