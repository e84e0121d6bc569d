/*
 * Builds the history screen by hand: one title and one two-column grid per date that has records.
 * It reads every bug record, newest date first. For each distinct date it asks
 * ToolFragment.loadGroups for that date's stage groups. It then adds a date title and a
 * RecyclerView of those groups to the ll_dates box. Tapping a group opens BugStagePhotoActivity
 * with the group's stage and date.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.widget.GridSpacingItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.adapter.StageRecordAdapter;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.BugRecordGroup;
import com.fenvitro.svybagfxu.com.entity.BugRecordModel;
import com.fenvitro.svybagfxu.com.fragment.ToolFragment;

import ijny.fyql.zhaozfy.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

/**
 * Every date with bug-stage records, newest first, each with its stage groups (built by
 * ToolFragment); a group opens its photos.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("历史记录");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        LinearLayout box = findViewById(R.id.ll_dates);
        Set<String> dates = new LinkedHashSet<>();
        // The LinkedHashSet keeps the first-seen order and drops repeats, so each date appears
        // once and the newest comes first.
        for (BugRecordModel m : LitePal.order("date desc").find(BugRecordModel.class)) {
            dates.add(m.getDate());
        }
        for (String date : dates) {
            List<BugRecordGroup> groups = ToolFragment.loadGroups(date);
            // A date whose photos are all gone has no groups and is left out.
            if (groups.isEmpty()) {
                continue;
            }
            TextView title = new TextView(context);
            title.setText(date);
            title.setTextSize(16);
            title.setPadding(0, QMUIDisplayHelper.dp2px(context, 12), 0, QMUIDisplayHelper.dp2px(context, 4));
            box.addView(title);
            // A separate grid per date, so each adapter's positions index only that date's groups
            // list.
            RecyclerView rv = new RecyclerView(context, null);
            rv.setLayoutManager(new GridLayoutManager(context, 2));
            rv.addItemDecoration(new GridSpacingItemDecoration(2,
                    QMUIDisplayHelper.dp2px(context, 8), QMUIDisplayHelper.dp2px(context, 12)));
            StageRecordAdapter adapter = new StageRecordAdapter(groups);
            // The listener captures this date's groups, so a position maps straight back to the
            // tapped group.
            adapter.setOnItemClickListener((a, v, position) -> openStagePhotos(groups.get(position)));
            rv.setAdapter(adapter);
            box.addView(rv);
        }
        // No date produced any views, so the empty layout is shown instead.
        if (box.getChildCount() == 0) {
            box.addView(getLayoutInflater().inflate(R.layout.empty_view, box, false));
        }
    }

    private void openStagePhotos(BugRecordGroup group) {
        Intent intent = new Intent(context, BugStagePhotoActivity.class);
        // BugStagePhotoActivity is told which photos to list by the stage and date pair.
        intent.putExtra("stage", group.getStage());
        intent.putExtra("date", group.getDate());
        startActivity(intent);
    }
}
