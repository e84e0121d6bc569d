/*
 * Shows the tools tab: a header image, two two-column grids of tool buttons and a feed ad in
 * flFeed. A tap never starts a screen directly; it stores a numeric code in selectedTool and calls
 * refresh(). When onViewReady runs, it posts openSelectedTool on flFeed, which maps the code to an
 * activity and then resets it to -1. The code is the only state carried between the tap and the
 * launch.
 */
package com.fenvitro.svybagfxu.com.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.fenvitro.svybagfxu.com.activity.CameraActivity;
import com.fenvitro.svybagfxu.com.activity.FengbiActivity;
import com.fenvitro.svybagfxu.com.activity.HistoryActivity;
import com.fenvitro.svybagfxu.com.activity.small.AngleActivity;
import com.fenvitro.svybagfxu.com.activity.small.CompassActivity;
import com.fenvitro.svybagfxu.com.activity.small.FlashlightActivity;
import com.fenvitro.svybagfxu.com.activity.small.GradienterActivity;
import com.fenvitro.svybagfxu.com.activity.small.RulerActivity;
import com.fenvitro.svybagfxu.com.adapter.FunctionAdapter;
import com.fenvitro.svybagfxu.com.base.BaseFragment;
import com.fenvitro.svybagfxu.com.entity.BtnModel;
import com.app.widget.GridSpacingItemDecoration;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import ijny.fyql.zhaozfy.R;

public class Tab1Fragment extends BaseFragment {
    @BindView(R.id.cc_czxj)
    QMUIRadiusImageView2 tab1_top;

    @BindView(R.id.elseList)
    RecyclerView elseList;

    @BindView(R.id.funList)
    RecyclerView funList;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private FunctionAdapter popularAdapter;
    private FunctionAdapter otherAdapter;
    private int selectedTool = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ta1;
    }

    @Override
    protected void onViewReady() {
        // Posting defers the call until flFeed's message queue runs it, so any launch happens
        // after the current view setup finishes.
        flFeed.post(this::openSelectedTool);
    }

    @Override
    protected void initData() {
        loadFeedAd(flFeed);
        tab1_top.setOnClickListener(this::onTopImageClick);

        funList.setLayoutManager(new GridLayoutManager(context, 2));
        // The grid has two columns, no top gap and 10 dp between columns, so each item gets 5 dp
        // on its inner side.
        funList.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(this.getContext(), 0), QMUIDisplayHelper.dp2px(this.getContext(), 10)));
        popularAdapter = new FunctionAdapter(BtnModel.getData2());
        funList.setAdapter(popularAdapter);
        popularAdapter.setOnItemClickListener(this::onPopularItemClick);

        elseList.setLayoutManager(new GridLayoutManager(context, 2));
        elseList.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(this.getContext(), 0), QMUIDisplayHelper.dp2px(this.getContext(), 10)));
        otherAdapter = new FunctionAdapter(BtnModel.getData3());
        elseList.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener(this::onOtherItemClick);
    }

    private void onTopImageClick(View view) {
        // openSelectedTool maps code 10 to CameraActivity.
        selectedTool = 10;
        refresh();
    }

    private void onPopularItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Popular positions 0, 1 and 2 become codes 1, 2 and 3; a fourth item would give code 4,
        // which has no case and only clears the selection.
        selectedTool = 1 + position;
        Log.d("热门工具", "init: " + selectedTool);
        refresh();
    }

    private void onOtherItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Other positions start at code 5: position 0 opens RulerActivity, and position 3 gives
        // code 8, which opens HistoryActivity.
        selectedTool = 5 + position;
        Log.d("其他工具", "init: " + selectedTool);
        refresh();
    }

    // Opens the tool picked before refresh(), then clears the selection
    private void openSelectedTool() {
        if (selectedTool == -1) {
            return;
        }
        // Unlisted codes such as 4 or 9 fall to default and launch nothing, but they still reach
        // the reset below.
        switch (selectedTool) {
            case 1:
                startActivity(new Intent(context, FlashlightActivity.class));
                break;
            case 2:
                startActivity(new Intent(context, FengbiActivity.class));
                break;
            case 3:
                startActivity(new Intent(context, CompassActivity.class));
                break;
            case 5:
                startActivity(new Intent(context, RulerActivity.class));
                break;
            case 6:
                startActivity(new Intent(context, AngleActivity.class));
                break;
            case 7:
                startActivity(new Intent(context, GradienterActivity.class));
                break;
            case 8:
                startActivity(new Intent(activity, HistoryActivity.class));
                break;
            case 10:
                startActivity(new Intent(context, CameraActivity.class));
                break;
            default:
                break;
        }
        // After the reset, a later onViewReady with no new tap opens nothing.
        selectedTool = -1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

}
