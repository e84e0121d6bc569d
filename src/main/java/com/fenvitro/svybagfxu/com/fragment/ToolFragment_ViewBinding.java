/*
 * Binds the fragment's view fields from an inflated layout by id and sends clicks on nine views to
 * the fragment's onClick. The constructor must run against a layout that contains every listed id,
 * and unbind then detaches those nine listeners and drops the kept references.
 */
package com.fenvitro.svybagfxu.com.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ijny.fyql.zhaozfy.R;

public class ToolFragment_ViewBinding implements Unbinder {
    /**
     * The nine clickable views are kept only so unbind can clear their listeners.
     */
    private View viewPhoto1;
    private View viewPhoto2;
    private View viewPhoto3;
    private View viewPhoto4;
    private View viewCalendar;
    private View viewCard1;
    private View viewCard2;
    private View viewCard3;
    private View viewCard4;

    public ToolFragment_ViewBinding(final ToolFragment target, View source) {
        // Each findRequired call throws an exception naming the quoted field or method when the id
        // is absent or the view has another type, so a layout change shows up at bind time rather
        // than as a later null.
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);

        // The photo views are both fields and click targets, so each is looked up once, cast to
        // ImageView, and also kept for unbind.
        View photo1 = Utils.findRequiredView(source, R.id.photo1, "field 'photo1' and method 'onClick'");
        target.photo1 = Utils.castView(photo1, R.id.photo1, "field 'photo1'", ImageView.class);
        viewPhoto1 = photo1;
        // ButterKnife's debouncing listener drops further clicks that arrive before the first one
        // is handled, then forwards the view to onClick, which switches on its id.
        photo1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View photo2 = Utils.findRequiredView(source, R.id.photo2, "field 'photo2' and method 'onClick'");
        target.photo2 = Utils.castView(photo2, R.id.photo2, "field 'photo2'", ImageView.class);
        viewPhoto2 = photo2;
        photo2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View photo3 = Utils.findRequiredView(source, R.id.photo3, "field 'photo3' and method 'onClick'");
        target.photo3 = Utils.castView(photo3, R.id.photo3, "field 'photo3'", ImageView.class);
        viewPhoto3 = photo3;
        photo3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View photo4 = Utils.findRequiredView(source, R.id.photo4, "field 'photo4' and method 'onClick'");
        target.photo4 = Utils.castView(photo4, R.id.photo4, "field 'photo4'", ImageView.class);
        viewPhoto4 = photo4;
        photo4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Count labels, the empty hint and the grid are fields only and get no listener.
        target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
        target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
        target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'tvCount3'", TextView.class);
        target.tvCount4 = Utils.findRequiredViewAsType(source, R.id.tv_count4, "field 'tvCount4'", TextView.class);
        target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
        target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);

        // The calendar and the four cards are click targets only, so they are stored here for
        // unbind but never assigned to the fragment.
        viewCalendar = Utils.findRequiredView(source, R.id.cc_calendar, "method 'onClick'");
        viewCalendar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewCard1 = Utils.findRequiredView(source, R.id.card1, "method 'onClick'");
        viewCard1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewCard2 = Utils.findRequiredView(source, R.id.card2, "method 'onClick'");
        viewCard2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewCard3 = Utils.findRequiredView(source, R.id.card3, "method 'onClick'");
        viewCard3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewCard4 = Utils.findRequiredView(source, R.id.card4, "method 'onClick'");
        viewCard4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing each listener removes the views' reference to the fragment before the views are
        // dropped; call this only once, since the kept references are null afterwards.
        viewPhoto1.setOnClickListener(null);
        viewPhoto1 = null;
        viewPhoto2.setOnClickListener(null);
        viewPhoto2 = null;
        viewPhoto3.setOnClickListener(null);
        viewPhoto3 = null;
        viewPhoto4.setOnClickListener(null);
        viewPhoto4 = null;
        viewCalendar.setOnClickListener(null);
        viewCalendar = null;
        viewCard1.setOnClickListener(null);
        viewCard1 = null;
        viewCard2.setOnClickListener(null);
        viewCard2 = null;
        viewCard3.setOnClickListener(null);
        viewCard3 = null;
        viewCard4.setOnClickListener(null);
        viewCard4 = null;
    }
}
