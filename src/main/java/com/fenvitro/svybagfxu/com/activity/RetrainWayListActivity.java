package com.fenvitro.svybagfxu.com.activity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

/** The ways to cut down smoking; the list takes its rows from R.array.retrain_ways in the layout. */
public class RetrainWayListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrain_way_list;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("戒烟方法");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
