/*
 * Wires WeatherActivity's fields to the views inside source. Each field is looked up by id and
 * cast to the expected type. In ButterKnife these required lookups throw when the id is absent or
 * the view has another type, and the quoted names appear in that error. Every field must therefore
 * exist in the layout before this constructor runs.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

/** Binds WeatherActivity's views by id; the title is also the click that opens the city picker. */
public class WeatherActivity_ViewBinding implements Unbinder {
    public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // The title view is found once and used both as the tvTitle field and as the click source.
        View view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // DebouncingOnClickListener collapses rapid repeat taps, so onClick is not run twice for
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.tvTq = Utils.findRequiredViewAsType(source, R.id.tv_tq, "field 'tvTq'", TextView.class);
        target.tvQy = Utils.findRequiredViewAsType(source, R.id.tv_qy, "field 'tvQy'", TextView.class);
        target.tvFk = Utils.findRequiredViewAsType(source, R.id.tv_fk, "field 'tvFk'", TextView.class);
        target.tvSd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'tvSd'", TextView.class);
        // day5 and dateWeather are two separate RecyclerViews; only the views are bound here, not
        // their adapters.
        target.day5 = Utils.findRequiredViewAsType(source, R.id.day5, "field 'day5'", RecyclerView.class);
        target.dateWeather = Utils.findRequiredViewAsType(source, R.id.dateWeather, "field 'dateWeather'", RecyclerView.class);
    }
}
