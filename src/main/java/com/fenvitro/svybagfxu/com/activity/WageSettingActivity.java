/*
 * First step of wage setup. On open it fills the monthly-wage field from the most recent
 * BasisModel row stored by LitePal. The next button checks that the field is not empty, strips its
 * commas and opens WageSettingDetailsActivity with that amount. Views are looked up through
 * findCachedView, which remembers the findViewById result for each id.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.BasisModel;

import ijny.fyql.zhaozfy.R;

import java.util.HashMap;

import me.dkzwm.widget.fet.MaskNumberEditText;

import org.litepal.LitePal;

public final class WageSettingActivity extends BaseActivity {
    private HashMap<Integer, View> viewCache;

    /**
     * Hands the activity's context to the static click handler. If it is null, Companion.start
     * returns without opening the details screen.
     */
    public static final Context getActivityContext(WageSettingActivity wageSettingActivity) {
        return wageSettingActivity.context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wage_setting;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle("工资设定");
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WageSettingActivity.onBackClicked(WageSettingActivity.this, view);
            }
        });
        ((ImageButton) findCachedView(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WageSettingActivity.onNextClicked(WageSettingActivity.this, view);
            }
        });
        // findLast returns null when no BasisModel has been saved yet, and in that case the field
        // keeps its layout text.
        BasisModel basisModel = LitePal.findLast(BasisModel.class);
        if (basisModel != null) {
            ((MaskNumberEditText) findCachedView(R.id.et_month_wage)).setText(basisModel.getMonthWage());
        }
        showAds((FrameLayout) findCachedView(R.id.ad_container1), (FrameLayout) findCachedView(R.id.ad_container2));
    }

    public static final void onBackClicked(WageSettingActivity wageSettingActivity, View view) {
        wageSettingActivity.finish();
    }

    /**
     * Static handler called from the anonymous listener in initViews. It reads the field at click
     * time, so any edit made after the prefill is used. Example: "8,700" is passed on as "8700".
     */
    public static final void onNextClicked(WageSettingActivity wageSettingActivity, View view) {
        MaskNumberEditText maskNumberEditText = (MaskNumberEditText) wageSettingActivity.findCachedView(R.id.et_month_wage);
        String monthText = String.valueOf(maskNumberEditText.getText());
        // Only an empty field is rejected here. Any other text is passed on after the comma
        // stripping below.
        if (monthText.isEmpty()) {
            ToastUtils.showShort("请输入月基本工资");
        } else {
            // Strip the grouping commas
            WageSettingDetailsActivity.Companion.start(WageSettingActivity.getActivityContext(wageSettingActivity), monthText.replace(",", ""));
        }
    }

    /**
     * Creates the map on first use. A null lookup is stored as null and is retried on the next
     * call, because get cannot tell it apart from a missing key.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }
}
