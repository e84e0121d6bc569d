/*
 * Screen for creating or editing one hourly overtime record stored through LitePal. initViews
 * reads the record id from the "ID" extra and wires the top bar. It then runs bindListeners,
 * initOvertimeList and loadRecord in that order: loadRecord needs the option list and adapter
 * built first. The shared selectedIndex links the 48-cell overtime grid, the live total, and
 * saveRecord, which checks it before saving. Saving and deleting both post
 * RefreshHourlyWorkRecordEvent on the default EventBus and then close the screen.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.HourlyWorkModel;
import com.fenvitro.svybagfxu.com.entity.RefreshHourlyWorkRecordEvent;
import com.fenvitro.svybagfxu.com.util.BigDecimalUtil;

import ijny.fyql.zhaozfy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import me.dkzwm.widget.fet.MaskNumberEditText;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

public final class RecordHourlyWork1Activity extends BaseActivity {
    /**
     * The only way to open this screen with a record id; the private constructor leaves this as
     * the single instance.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Set only when an existing record is loaded; saveRecord never reuses it and builds a fresh
     * model from the form instead.
     */
    private HourlyWorkModel hourlyWorkModel;
    /**
     * A value of 0 or less means a new record; it is read from the "ID" extra, which defaults to
     * 0.
     */
    private long recordId;
    /**
     * -1 means no overtime has been chosen, so saveRecord refuses to save and updateWageTotal
     * leaves the total untouched.
     */
    private int selectedIndex = -1;
    /**
     * Each value is also the text of one grid cell, and its position is what selectedIndex points
     * at.
     */
    private final List<Double> overtimeOptions = new ArrayList<>();
    private BaseQuickAdapter<Double, BaseViewHolder> adapter;
    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;

    private final void initOvertimeList() {
        // 0.5 to 24 hours in half-hour steps
        double initial = 0.5d;
        // Runs 48 times, giving 0.5, 1.0, … 24.0; multiples of 0.5 are exact doubles, so the exact
        // equality test in loadRecord can match them.
        for (int i = 0; i <= 47; i++) {
            overtimeOptions.add(Double.valueOf(initial));
            initial += 0.5d;
        }
        adapter = new BaseQuickAdapter<Double, BaseViewHolder>(R.layout.item_overtime_time, overtimeOptions) {
            @Override
            protected void convert(BaseViewHolder holder, Double item) {
                // String.valueOf prints whole values with a trailing ".0", for example "1.0", and
                // saved records store the same form.
                holder.setText(R.id.tv_time, String.valueOf(item.doubleValue()));
                int color;
                // Only the selected cell gets the second background and white text.
                if (selectedIndex == holder.getAdapterPosition()) {
                    holder.setBackgroundResource(R.id.tv_time, R.mipmap.ic_overtime_2);
                    color = Color.WHITE;
                } else {
                    holder.setBackgroundResource(R.id.tv_time, R.mipmap.ic_overtime_1);
                    color = ColorUtils.getColor(R.color.color_6f6e6e);
                }
                holder.setTextColor(R.id.tv_time, color);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                selectedIndex = position;
                // Full refresh clears the old cell's highlight as well as marking the new one.
                adapter.notifyDataSetChanged();
                TextView overtimeView = (TextView) findCachedView(R.id.tv_select_overtime);
                overtimeView.setText(String.valueOf(overtimeOptions.get(selectedIndex).doubleValue()));
                updateWageTotal();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        // Six columns lay the 48 options out in 8 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        ((RecyclerView) findCachedView(R.id.recycler_view)).setHasFixedSize(true);
    }

    @SuppressLint("SetTextI18n")
    private final void loadRecord() {
        long id = this.recordId;
        if (id > 0) {
            hourlyWorkModel = LitePal.find(HourlyWorkModel.class, id);
            TextView dateView = (TextView) findCachedView(R.id.tv_date);
            dateView.setText(TimeUtils.millis2String(hourlyWorkModel.getDate(), "yyyy-MM-dd"));
            TextView overtimeView = (TextView) findCachedView(R.id.tv_select_overtime);
            // Overtime is stored as text such as "1.5" and shown as stored.
            overtimeView.setText(hourlyWorkModel.getOvertimeHours());
            int index = 0;
            for (Double d : overtimeOptions) {
                // Finds the grid position of the stored value; for example "2.0" matches index 3.
                // If nothing matches, selectedIndex stays -1 and the record cannot be saved until
                // a cell is picked.
                if (d.doubleValue() == Double.parseDouble(hourlyWorkModel.getOvertimeHours())) {
                    selectedIndex = index;
                    break;
                }
                index++;
            }
            adapter.notifyDataSetChanged();
            TextView totalView = (TextView) findCachedView(R.id.tv_wage_total);
            // The total shown is recomputed from the stored hours and wage rather than read from
            // the stored total.
            totalView.setText("￥" + BigDecimalUtil.mul(hourlyWorkModel.getOvertimeHours(), hourlyWorkModel.getHoursWage()));
            MaskNumberEditText wageField = (MaskNumberEditText) findCachedView(R.id.et_hours_wage);
            // This setText fires the wage watcher from bindListeners, which recomputes the total
            // again with the same result.
            wageField.setText(hourlyWorkModel.getHoursWage());
            EditText noteField = (EditText) findCachedView(R.id.et_note);
            noteField.setText(hourlyWorkModel.getNote());
            ImageButton deleteButton = (ImageButton) findCachedView(R.id.iv_delete);
            // Delete is offered only when editing an existing record.
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            TextView dateView = (TextView) findCachedView(R.id.tv_date);
            // A new record starts on today's date; no overtime is selected yet.
            dateView.setText(TimeUtils.millis2String(DateEntity.today().toTimeInMillis(), "yyyy-MM-dd"));
        }
        // For a new record selectedIndex is still -1, so this has no effect there.
        updateWageTotal();
    }

    @SuppressLint("SetTextI18n")
    private final void bindListeners() {
        ((TextView) findCachedView(R.id.tv_pick_date)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                final DatePicker picker = new DatePicker(RecordHourlyWork1Activity.this);
                final DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(0);
                wheelLayout.setDateFormatter(new UnitDateFormatter());
                // Dates run from 2019-01-01 up to two years ahead.
                wheelLayout.setRange(DateEntity.target(2019, 1, 1), DateEntity.yearOnFuture(2));
                // preselect the date currently shown, formatted as yyyy-MM-dd
                final TextView dateView = (TextView) findCachedView(R.id.tv_date);
                // Splitting on "-" assumes the yyyy-MM-dd text that loadRecord and onDatePicked
                // always write into this view.
                int year = Integer.parseInt(dateView.getText().toString().split("-")[0]);
                int month = Integer.parseInt(dateView.getText().toString().split("-")[1]);
                int day = Integer.parseInt(dateView.getText().toString().split("-")[2]);
                wheelLayout.setDefaultValue(DateEntity.target(year, month, day));
                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public final void onDatePicked(int cur_year, int cur_month, int cur_day) {
                        // Zero-padding keeps the text in yyyy-MM-dd form (month 3 becomes "03"),
                        // which the preselect parsing, string2Millis and the 7-character yearMonth
                        // substring all depend on.
                        String monthText = cur_month > 9 ? String.valueOf(cur_month) : "0" + cur_month;
                        String dayText = cur_day > 9 ? String.valueOf(cur_day) : "0" + cur_day;
                        dateView.setText(cur_year + "-" + monthText + "-" + dayText);
                    }
                });
                picker.getWheelLayout().setResetWhenLinkage(false);
                picker.show();
            }
        });
        ((ImageButton) findCachedView(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setMessage("确定要删除吗？");
                builder.addAction("取消", DismissClickListener.INSTANCE);
                builder.addAction("确认", new QMUIDialogAction.ActionListener() {
                    @Override
                    public final void onClick(QMUIDialog dialog, int index) {
                        // The button is only visible when editing, so recordId here refers to an
                        // existing row.
                        LitePal.delete(HourlyWorkModel.class, recordId);
                        ToastUtils.showShort("删除成功");
                        // Tells listening screens to reload their records before this one closes.
                        EventBus.getDefault().post(new RefreshHourlyWorkRecordEvent());
                        dialog.dismiss();
                        finish();
                    }
                }).show();
            }
        });
        MaskNumberEditText wageField = (MaskNumberEditText) findCachedView(R.id.et_hours_wage);
        wageField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateWageTotal();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private final void saveRecord() {
        MaskNumberEditText wageField = (MaskNumberEditText) findCachedView(R.id.et_hours_wage);
        // The wage is checked first, so with both fields empty only the wage prompt is shown.
        if (String.valueOf(wageField.getText()).equals("")) {
            ToastUtils.showShort("请先输入小时工资");
        } else if (selectedIndex == -1) {
            ToastUtils.showShort("请选择加班时长");
        } else {
            HourlyWorkModel record = new HourlyWorkModel();
            TextView dateView = (TextView) findCachedView(R.id.tv_date);
            record.setDate(TimeUtils.string2Millis(dateView.getText().toString(), "yyyy-MM-dd"));
            // The first seven characters give the year-month part, "yyyy-MM", stored alongside the
            // full timestamp.
            record.setYearMonth(dateView.getText().subSequence(0, 7).toString());
            record.setOvertimeHours(String.valueOf(overtimeOptions.get(selectedIndex).doubleValue()));
            // strip the grouping commas the masked input inserts
            String hoursWage = String.valueOf(wageField.getText()).replace(",", "");
            record.setHoursWage(hoursWage);
            // Uses the same wage-times-hours product as the live total, so the stored total
            // matches what was shown.
            String totalWage = BigDecimalUtil.mul(hoursWage, String.valueOf(overtimeOptions.get(selectedIndex).doubleValue()));
            record.setTotalWage(totalWage);
            EditText noteField = (EditText) findCachedView(R.id.et_note);
            record.setNote(noteField.getText().toString());
            long id = this.recordId;
            // Editing overwrites the row with this id through update, which reports failure by
            // throwing. A new record uses save, which reports failure through its boolean result.
            if (id > 0) {
                try {
                    record.update(id);
                    ToastUtils.showShort("保存成功");
                    EventBus.getDefault().post(new RefreshHourlyWorkRecordEvent());
                    finish();
                } catch (Exception e) {
                    ToastUtils.showShort("保存失败，请重试");
                }
            } else if (record.save()) {
                ToastUtils.showShort("保存成功");
                EventBus.getDefault().post(new RefreshHourlyWorkRecordEvent());
                finish();
            } else {
                ToastUtils.showShort("保存失败，请重试");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private final void updateWageTotal() {
        // Until a cell is picked there is no hours value to multiply, so the total keeps whatever
        // text it had.
        if (selectedIndex > -1) {
            MaskNumberEditText wageField = (MaskNumberEditText) findCachedView(R.id.et_hours_wage);
            // Commas are stripped here too, so the live total and the saved total use the same
            // number.
            String hoursWage = String.valueOf(wageField.getText()).replace(",", "");
            TextView totalView = (TextView) findCachedView(R.id.tv_wage_total);
            totalView.setText("￥" + BigDecimalUtil.mul(hoursWage, String.valueOf(overtimeOptions.get(selectedIndex).doubleValue())));
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context, long recordId) {
            // A null context is ignored without opening anything.
            if (context == null) {
                return;
            }
            // The "ID" key must match getLongExtra("ID") in initViews.
            AnkoInternals.internalStartActivity(context, RecordHourlyWork1Activity.class, new Pair[]{TuplesKt.to("ID", recordId)});
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_hourly_work;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.top_bar)).setTitle("记小时工");
        ((QMUITopBarLayout) findCachedView(R.id.top_bar)).addLeftImageButton(R.mipmap.icon_back, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        // Without the extra this stays 0, putting the screen in create mode.
        this.recordId = getIntent().getLongExtra("ID", 0L);
        ((QMUITopBarLayout) findCachedView(R.id.top_bar)).addRightTextButton(this.recordId > 0 ? "保存" : "确定", 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                saveRecord();
            }
        });
        // The wage watcher is attached before loadRecord fills the wage field, so loading also
        // refreshes the total through it.
        bindListeners();
        // Must run before loadRecord, which searches overtimeOptions and refreshes the adapter
        // created here.
        initOvertimeList();
        loadRecord();
        showAds((FrameLayout) findCachedView(R.id.frame_first), (FrameLayout) findCachedView(R.id.frame_second));
    }

    /**
     * Each id is looked up with findViewById once and then served from the map. A null result is
     * also stored, but it reads back as missing, so an absent id is looked up again on every call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
