/*
 * Clock-in screen with clock-in and smoking counters. refreshClockState reads today's SingeModel
 * row, the total clock-in count and the last SmokingdateModel. refreshSmokingStats counts today's
 * and all Smokingmodel rows. Both run at setup and again on each resume. The clock-in and smoke
 * buttons do not act directly: they store pendingAction (0 or 1) and call the inherited
 * requestPendingAction. When dispatchPendingAction runs, it posts to the main-thread handler to
 * either save a clock-in or open CyActivity, then resets the action to -1.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.SingeModel;
import com.fenvitro.svybagfxu.com.entity.SmokingdateModel;
import com.fenvitro.svybagfxu.com.entity.Smokingmodel;
import com.fenvitro.svybagfxu.com.util.DateUtil;

import ijny.fyql.zhaozfy.R;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * 打卡页面
 */

public final class Clock2Activity extends BaseActivity {
    /**
     * Lazily created map from view id to view; see findCachedView.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Bound to the main looper, so posted work runs on the UI thread after the current call
     * returns. onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Today's row decides both clockedIn and the button icon. Only a found row replaces
     * todayClock.
     */
    private void refreshClockState() {
        SingeModel singeModel = LitePal.where("date =?", DateUtil.getDate()).findFirst(
                SingeModel.class);
        if (singeModel != null) {
            todayClock = singeModel;
            clockedIn = true;
            ((QMUIAlphaImageButton) findCachedView(R.id.qibClockIn)).setImageResource(
                    R.mipmap.home_menu_clock);
        } else {
            clockedIn = false;
            ((QMUIAlphaImageButton) findCachedView(R.id.qibClockIn)).setImageResource(
                    R.mipmap.home_menu_unclock);
        }
        // The clock-in day count is the number of SingeModel rows, one per successful save.
        List<SingeModel> allClocks = LitePal.findAll(SingeModel.class);
        if (allClocks == null || allClocks.isEmpty()) {
            TextView tvClockInDay = (TextView) findCachedView(R.id.tvClockInDay);
            tvClockInDay.setText("0");
        } else {
            TextView tvClockInDay = (TextView) findCachedView(R.id.tvClockInDay);
            tvClockInDay.setText(String.valueOf(allClocks.size()));
        }
        // Only the last SmokingdateModel row is used. With none, the label shows 0 and the method
        // returns before DateUtil.a is called.
        SmokingdateModel smokingdateModel = LitePal.findLast(
                SmokingdateModel.class);
        if (smokingdateModel == null) {
            TextView tvSmokeDay = (TextView) findCachedView(R.id.tvSmokeDay);
            tvSmokeDay.setText("0");
            return;
        }
        String days = DateUtil.a(smokingdateModel.getDate(), DateUtil.getDateTime());
        TextView tvSmokeDay = (TextView) findCachedView(R.id.tvSmokeDay);
        tvSmokeDay.setText(days);
    }

    /**
     * Starts as true, so the clock-in button refuses taps until refreshClockState has read the
     * database.
     */
    private boolean clockedIn = true;

    /**
     * These static helpers give the anonymous listeners and runnable access to private state and
     * methods through an explicit activity argument.
     */
    public static final void clockIn(Clock2Activity activity) {

        activity.saveClock();
    }

    public static final boolean isClockedIn(Clock2Activity activity) {
        return activity.clockedIn;
    }

    public static final int getPendingAction(Clock2Activity activity) {
        return activity.pendingAction;
    }

    public static final void setPendingAction(Clock2Activity activity, int action) {
        activity.pendingAction = action;
    }

    public static final void handleClockAction(Clock2Activity activity) {
        activity.requestPendingAction();
    }

    /**
     * 保存打卡
     */

    private void saveClock() {
        // The new row's count is one more than the held todayClock's: a held count of 3 gives 4.
        // After a successful save, refreshClockState finds today's row, so clockedIn becomes true.
        SingeModel model = new SingeModel();
        model.setDate(DateUtil.getDate());
        SingeModel previous = this.todayClock;
        if (previous != null) {
            model.setSingenum(previous.getSingenum() + 1);
        } else {
            model.setSingenum(1);
        }
        if (model.save()) {
            Toast.makeText(this, "打卡成功", Toast.LENGTH_SHORT).show();
            refreshClockState();
            return;
        }
        Toast.makeText(this, "打卡失败，请重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts non-null, so saveClock reads this placeholder's count when no row for today has been
     * loaded.
     */
    private SingeModel todayClock = new SingeModel();
    // 0: clock in, 1: open CyActivity, -1: none
    private int pendingAction = -1;

    private void refreshAll() {
        refreshClockState();
        refreshSmokingStats();
    }

    private void bindClickListeners() {
        ((QMUIAlphaImageButton) findCachedView(R.id.qibSmoke)).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View view) {
                        Clock2Activity.setPendingAction(Clock2Activity.this, 1);
                        Clock2Activity.handleClockAction(Clock2Activity.this);
                    }
                });
        ((TextView) findCachedView(R.id.tvRetrainWay)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Clock2Activity.this.startActivity(
                                new Intent(Clock2Activity.this, RetrainWayListActivity.class));
                    }
                });
        ((QMUIAlphaImageButton) findCachedView(R.id.qibClockIn)).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View view) {
                        if (Clock2Activity.isClockedIn(Clock2Activity.this)) {
                            Toast.makeText(Clock2Activity.this, "已打卡，请勿重复打卡",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Clock2Activity.setPendingAction(Clock2Activity.this, 0);
                            Clock2Activity.handleClockAction(Clock2Activity.this);
                        }
                    }
                });
        // qib_back is looked up directly and null-checked, so layouts without that id still work.
        View backButton = findViewById(R.id.qib_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    Clock2Activity.this.finish();
                }
            });
        }
    }

    /**
     * 当日吸烟
     */

    private void refreshSmokingStats() {
        List<Smokingmodel> dailyRecords = LitePal.where("date =?", DateUtil.getDate())
                .find(Smokingmodel.class);
        // Both labels show row counts: each Smokingmodel row counts as one, today's rows by exact
        // date match.
        if (dailyRecords.isEmpty()) {
            TextView jrcynum = (TextView) findCachedView(R.id.jrcynum);
            jrcynum.setText("0");
        } else {
            TextView jrcynum = (TextView) findCachedView(R.id.jrcynum);
            jrcynum.setText(String.valueOf(dailyRecords.size()));
        }
        List<Smokingmodel> allRecords = LitePal.findAll(Smokingmodel.class);
        if (allRecords.isEmpty()) {
            TextView tvSmokeTotal = (TextView) findCachedView(R.id.tvSmokeTotal);
            tvSmokeTotal.setText("0");
            return;
        }
        TextView tvSmokeTotal = (TextView) findCachedView(R.id.tvSmokeTotal);
        tvSmokeTotal.setText(String.valueOf(allRecords.size()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock;
    }

    @Override
    protected void initViews() {
        refreshAll();
        bindClickListeners();

        ((TextView) findCachedView(R.id.tvBack)).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View view) {
                        Clock2Activity.this.finish();
                    }
                });
    }

    @Override
    protected void dispatchPendingAction() {
        super.dispatchPendingAction();
        // Posting defers the action until the current dispatch returns. Any value other than 0 or
        // 1 does nothing. The reset to -1 afterwards stops a later dispatch from repeating it.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                int action = Clock2Activity.getPendingAction(Clock2Activity.this);
                if (action != 0) {
                    if (action == 1) {
                        Clock2Activity.this.startActivity(
                                new Intent(Clock2Activity.this, CyActivity.class));
                    }
                } else {
                    Clock2Activity.clockIn(Clock2Activity.this);
                }
                Clock2Activity.setPendingAction(Clock2Activity.this, -1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a posted action that has not yet run, so no clock-in or CyActivity launch happens
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        // Re-reading here picks up records added in CyActivity or elsewhere when the user comes
        // back.
        super.onResume();
        refreshClockState();
        refreshSmokingStats();
    }

    /**
     * Lookups go through the map, but a null from findViewById is stored and then fails the null
     * check on the next call, so a missing id is searched again each time.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
