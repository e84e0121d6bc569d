/*
 * Binds the altitude screen's views into an AltitudeActivity. It looks up each required view in
 * the given root by resource id and stores it in the activity's fields. Clicks on the search text,
 * the recenter button and the search button all go to the activity's single onClick, which must
 * tell them apart by the clicked view. All work happens in the constructor, so the activity's
 * fields are filled only once a binding is built against an inflated layout.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import ijny.fyql.zhaozfy.R;

/**
 * Keeps the three views that received click listeners.
 */
public class AltitudeActivity_ViewBinding implements Unbinder {
    private View viewTvSearch;
    private View viewBtnToCenter;
    private View viewSearchBtn;

    public AltitudeActivity_ViewBinding(final AltitudeActivity target, View source) {

        // findRequiredViewAsType fails if the id is absent from the layout or the view has another
        // type, and the quoted text names the field in that error.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.m_mapview, "field 'mMapView'", TextureMapView.class);
        target.tv_altitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tv_altitude'", TextView.class);
        target.tv_longitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tv_longitude'", TextView.class);
        target.tv_latitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tv_latitude'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.map_cl = Utils.findRequiredViewAsType(source, R.id.map_cl, "field 'map_cl'", ConstraintLayout.class);

        View view;
        // Each clickable view is fetched once as a plain View, cast for the activity's field, and
        // then kept in a binding field for its listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        viewTvSearch = view;
        // DebouncingOnClickListener ignores repeat clicks until the pending one has been handled,
        // so a burst of rapid taps reaches onClick once.
        viewTvSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.img_roate = Utils.findRequiredViewAsType(source, R.id.img_roate, "field 'img_roate'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.btn_to_center, "field 'btn_to_center' and method 'onClick'");
        target.btn_to_center = Utils.castView(view, R.id.btn_to_center, "field 'btn_to_center'", ImageButton.class);
        viewBtnToCenter = view;
        viewBtnToCenter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The view with id igm_ss is bound to the field searchBtn, so the id and the field name
        // differ here.
        view = Utils.findRequiredView(source, R.id.igm_ss, "field 'searchBtn' and method 'onClick'");
        target.searchBtn = Utils.castView(view, R.id.igm_ss, "field 'searchBtn'", QMUIAlphaImageButton.class);
        viewSearchBtn = view;
        viewSearchBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.editText = Utils.findRequiredViewAsType(source, R.id.et, "field 'editText'", EditText.class);
        target.qibBack = Utils.findRequiredViewAsType(source, R.id.qib_back, "field 'qibBack'", QMUIAlphaImageButton.class);
    }

    /**
     * Does nothing, so the views and listeners set in the constructor stay in place.
     */
    @Override
    public void unbind() {
    }
}
