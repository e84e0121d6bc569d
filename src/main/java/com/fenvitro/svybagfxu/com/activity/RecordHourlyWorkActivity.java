/*
 * Shows one month of hourly work records from the LitePal database, together with that month's
 * summed wage and overtime hours, and lets the user step back or forward a month. initViews wires
 * the listeners, builds the list adapter, writes the current month into the title view and then
 * loads data. loadMonthData reads the title's month string and uses it as the yearMonth filter for
 * the list and both sums. The calendar field, together with year and month, holds the shown month.
 * Adding a record always passes through showVideoAd, and onAdFinished then opens the edit screen
 * with id 0.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.HourlyWorkModel;
import com.fenvitro.svybagfxu.com.entity.RefreshHourlyWorkRecordEvent;
import com.fenvitro.svybagfxu.com.util.EmptyViewUtil;
import com.fenvitro.svybagfxu.com.view.MonthTitleView;

import ijny.fyql.zhaozfy.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 *
 * 计时列表界面
 */
public final class RecordHourlyWorkActivity extends BaseActivity {

    /**
     * Lazily created map from view id to the view found for it; only findCachedView fills it.
     */
    private HashMap<Integer, View> viewCache;
    private int year;
    private int month;
    /**
     * Holds the shown month: it starts at the current time and only the arrow handlers move it,
     * keeping year and month in step with it.
     */
    private final Calendar calendar = Calendar.getInstance();
    private  BaseQuickAdapter<HourlyWorkModel, BaseViewHolder> listAdapter;

    /**
     * Needs listAdapter already built and the title time already set. It also runs after each
     * month change and each refresh event, rebuilding the list and totals from the database every
     * time.
     */
    private void loadMonthData() {
        MonthTitleView titleView = (MonthTitleView) findCachedView(R.id.title_view);
        String time = titleView.getTime();
        // 查询当月工时记录
        List<HourlyWorkModel> hourlyWorkModels = queryMonthRecords(time);

        listAdapter.setList(hourlyWorkModels);

        TextView tvMonthPay = (TextView) findCachedView(R.id.tv_month_pay);
        tvMonthPay.setText(sumMonthWage(time));

        TextView tvMonthHours = (TextView) findCachedView(R.id.tv_month_hours);
        tvMonthHours.setText(sumOvertimeHours(time));
    }

    private String sumOvertimeHours(String time) {
        String sum = "0.00";
        try {
            // Sums overtimeHours over the month's rows; if the query throws, the method returns
            // "0.00".
            sum = LitePal.where("yearMonth = ?", time).sum(HourlyWorkModel.class, "overtimeHours", String.class);
        } catch (Exception ignore) {
        }
        return sum;
    }

    private List<HourlyWorkModel> queryMonthRecords(String time) {
        // Ordering by id descending puts the most recently inserted rows first.
        List<HourlyWorkModel> hourlyWorkModelList = LitePal.where("yearMonth = ?", time)
                .order("id desc").find(HourlyWorkModel.class);
        return hourlyWorkModelList;
    }

    private String sumMonthWage(String time) {
        String sum = "0.00";
        try {
            // Uses the same month filter as the list but sums totalWage; on any exception the text
            // falls back to "0.00".
            sum = LitePal.where("yearMonth = ?", time).sum(HourlyWorkModel.class, "totalWage", String.class);
        } catch (Exception ignore) {
        }
        return sum;
    }

    private void setupRecyclerView() {
        listAdapter =  new HourlyWorkAdapter(R.layout.item_record_hourly_work);
        listAdapter.setOnItemClickListener(new  OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row's model supplies its id, which is passed to
                // RecordHourlyWork1Activity so that it opens that existing record.
                HourlyWorkModel record = listAdapter.getItem(position);
                RecordHourlyWork1Activity.launcher.start(context, record.getId());
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((RecyclerView) findCachedView(R.id.recycler_view)).setHasFixedSize(true);
        recyclerView.setAdapter(listAdapter);

        // Clicking the empty-state view does the same as the add button: it starts the video ad,
        // after which onAdFinished opens a new record.
        View emptyView = EmptyViewUtil.getEmptyView((RecyclerView) findCachedView(R.id.recycler_view), R.layout.layout_not_empty_2, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showVideoAd();
            }
        });
        listAdapter.setEmptyView(emptyView);
    }

    private void initCalendar() {
        MonthTitleView titleView = (MonthTitleView) findCachedView(R.id.title_view);
        // The title is written in yyyy-MM form, the same string loadMonthData later uses as the
        // yearMonth key, so stored records must use that format to match.
        titleView.setTime(TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM"));

        // year and month mirror the calendar; month is zero-based as in Calendar, so January is 0.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
    }

    private void setupListeners() {
        // 添加按钮
        ((QMUIAlphaImageButton) findCachedView(R.id.btn_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                showVideoAd();
            }
        });

        // 日历左右箭头事件
        final MonthTitleView titleView = (MonthTitleView) findCachedView(R.id.title_view);
        titleView.getIvArrowLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Day 1 is set so a month step never overflows: starting from the 31st, a shorter
                // target month would otherwise roll on into the month after it. In January, month
                // - 1 is -1, which the lenient Calendar rolls to December of the previous year;
                // reading year and month back picks that up.
                calendar.set(year, month - 1, 1);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                titleView.setTime(TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM"));
                loadMonthData();
            }
        });

        titleView.getIvArrowRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Forward steps work the same way: from December (11), month + 1 is 12, which
                // becomes January of the next year once read back from the calendar.
                calendar.set(year, month + 1, 1);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                titleView.setTime(TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM"));
                loadMonthData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_hourly_work;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.top_bar)).setTitle("计算工时");
        ((QMUITopBarLayout) findCachedView(R.id.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // 关闭界面
                finish();
            }
        });

        // Order matters: setupRecyclerView must create listAdapter and initCalendar must set the
        // title time before loadMonthData uses both.
        setupListeners();
        setupRecyclerView();
        initCalendar();
        loadMonthData();
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // 打开新增工时记录界面
        ((RecyclerView) findCachedView(R.id.recycler_view)).post(new Runnable() {
            @Override
            public final void run() {
                // Id 0 opens the edit screen for a new record, while a row tap passes a real id.
                // Posting to the list view runs the start after the current callback returns.
                RecordHourlyWork1Activity.launcher.start(context, 0L);
            }
        });
    }

    /**
     * Each id is looked up with findViewById once and then served from the map. A null result is
     * stored too, but because get then returns null it is looked up again next time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // 收到刷新事件后重新加载当月数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshHourlyWorkRecord(RefreshHourlyWorkRecordEvent event) {
        // Runs on the main thread, so it may touch views directly; it reloads whichever month the
        // title currently shows.
        loadMonthData();
    }
}
