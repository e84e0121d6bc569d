/*
 * Shows one month's attendance. It queries every ClockModel whose yyyy-MM-dd date falls in the
 * month, oldest first. One pass over the rows counts the days marked late (amState 2) and early
 * leave (pmState 2). It fills a summary line with the number of rows and those two counts, then
 * lists the rows with a quick adapter. The adapter shows the empty layout when the month has no
 * rows.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.ClockModel;

import ijny.fyql.zhaozfy.R;

import java.util.List;

import org.litepal.LitePal;

/**
 * Attendance of one month ("yyyy-MM"): its totals, then a row a day with the clock-in and
 * clock-out times and the late / early-leave marks.
 */
public class ShowCountActivity extends BaseActivity {

    public static void start(Context context, String month) {
        context.startActivity(new Intent(context, ShowCountActivity.class).putExtra("month", month));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_count;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("考勤统计");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        String month = getIntent().getStringExtra("month");
        // ClockModel.date is yyyy-MM-dd, so the month's days all start with "yyyy-MM-".
        List<ClockModel> list = LitePal.where("date like ?", month + "-%").order("date asc").find(ClockModel.class);
        int late = 0;
        int early = 0;
        for (ClockModel m : list) {
            // Only state 2 counts as late in the morning or early leave in the afternoon; any
            // other value counts as neither.
            if (m.getAmState() == 2) {
                late++;
            }
            if (m.getPmState() == 2) {
                early++;
            }
        }
        ((TextView) findViewById(R.id.tv_month)).setText(month);
        ((TextView) findViewById(R.id.tv_total)).setText("打卡 " + list.size() + " 天    迟到 " + late
                + " 天    早退 " + early + " 天");

        BaseQuickAdapter<ClockModel, BaseViewHolder> adapter =
                new BaseQuickAdapter<ClockModel, BaseViewHolder>(R.layout.item_show_count, list) {
                    @Override
                    protected void convert(BaseViewHolder holder, ClockModel item) {
                        // The state text is "迟到 ", "早退", both joined, or empty, following the same
                        // state-2 rule as the totals.
                        holder.setText(R.id.tv_date, item.getDate())
                                .setText(R.id.tv_on, "上班 " + time(item.getOnDate()))
                                .setText(R.id.tv_off, "下班 " + time(item.getOffDate()))
                                .setText(R.id.tv_state, (item.getAmState() == 2 ? "迟到 " : "")
                                        + (item.getPmState() == 2 ? "早退" : ""));
                    }
                };
        // Shown in place of the rows when the month has no records.
        adapter.setEmptyView(R.layout.empty_view);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
    }

    /** A time of "0" means that clock was not done. */
    private static String time(String t) {
        return "0".equals(t) ? "缺卡" : t;
    }
}
