/*
 * Adds or edits one overtime row. The id extra decides the mode: an id above 0 loads that
 * OvertimeModel and shows the delete icon; 0 starts with the first multiple and empty hours. The
 * date, hours and multiple are picked with wheel pickers that write their choice back into the
 * TextViews. save then builds an OvertimeModel from that text. Saving or deleting posts a
 * RefreshOvertimeRecordEvent before the screen closes.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.OvertimeModel;
import com.fenvitro.svybagfxu.com.entity.RefreshOvertimeRecordEvent;
import com.fenvitro.svybagfxu.com.util.DateUtil;

import ijny.fyql.zhaozfy.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * Enters or edits one overtime record: date, hours (half-hour steps) and pay multiple. An id
 * above 0 edits that row; 0 makes a new one.
 */
public class RecordOvertimeActivity extends BaseActivity {

    /** The multiples the calendar colours. */
    private static final String[] MULTIPLES = {"1.5", "2", "3"};
    /**
     * Step i holds (i + 1)·0.5, so index 0 is half an hour and index 47 is 24 hours.
     */
    private static final String[] HOURS = new String[48];

    static {
        // 0.5 to 24 hours, written as String.valueOf(double): "0.5", "1.0", ... "24.0".
        for (int i = 0; i < HOURS.length; i++) {
            HOURS[i] = String.valueOf((i + 1) * 0.5d);
        }
    }

    private long id;
    private TextView tvDate;
    private TextView tvHours;
    private TextView tvMultiple;

    public static void start(Context context, long id) {
        context.startActivity(new Intent(context, RecordOvertimeActivity.class).putExtra("ID", id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_overtime;
    }

    @Override
    protected void initViews() {
        id = getIntent().getLongExtra("ID", 0L);
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("记加班");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The right button's label changes with the mode, but either way it calls save.
        topBar.addRightTextButton(id > 0 ? "保存" : "确定", 1).setOnClickListener(v -> save());
        tvDate = findViewById(R.id.tv_date);
        tvHours = findViewById(R.id.tv_hours);
        tvMultiple = findViewById(R.id.tv_multiple);
        View delete = findViewById(R.id.iv_delete);
        if (id > 0) {
            OvertimeModel model = LitePal.find(OvertimeModel.class, id);
            tvDate.setText(TimeUtils.millis2String(model.getDate(), "yyyy-MM-dd"));
            // Stored text goes straight back into the views, so it must match a HOURS or MULTIPLES
            // entry for the picker to preselect it.
            tvHours.setText(model.getOvertimeHours());
            tvMultiple.setText(model.getMultiple());
            delete.setVisibility(View.VISIBLE);
        } else {
            tvDate.setText(DateUtil.getDate());
            // A new record starts with a multiple but no hours, so save refuses until hours are
            // picked.
            tvMultiple.setText(MULTIPLES[0]);
        }
        tvDate.setOnClickListener(v -> pickDate());
        tvHours.setOnClickListener(v -> pickOption(tvHours, HOURS));
        tvMultiple.setOnClickListener(v -> pickOption(tvMultiple, MULTIPLES));
        delete.setOnClickListener(v -> confirmDelete());
    }

    /** tv_date always holds yyyy-MM-dd; the pick is written back in that form. */
    private void pickDate() {
        DatePicker picker = new DatePicker(this);
        DateWheelLayout wheel = picker.getWheelLayout();
        wheel.setDateMode(0);
        wheel.setDateFormatter(new UnitDateFormatter());
        // Dates can be picked from the start of 2019 up to two years ahead.
        wheel.setRange(DateEntity.target(2019, 1, 1), DateEntity.yearOnFuture(2));
        // The current text is split on "-" into year, month and day to preselect the wheel.
        String[] d = tvDate.getText().toString().split("-");
        wheel.setDefaultValue(DateEntity.target(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])));
        picker.setOnDatePickedListener((y, m, day) ->
                tvDate.setText(String.format(Locale.US, "%04d-%02d-%02d", y, m, day)));
        picker.show();
    }

    private void pickOption(TextView target, String[] items) {
        OptionPicker picker = new OptionPicker(this);
        picker.setData((Object[]) items);
        picker.setDefaultValue(target.getText().toString());
        picker.setOnOptionPickedListener((position, item) -> target.setText(item.toString()));
        picker.show();
    }

    private void save() {
        // Empty hours text means nothing was picked yet.
        if (tvHours.length() == 0) {
            ToastUtils.showShort("请选择加班时长");
            return;
        }
        String date = tvDate.getText().toString();
        // A fresh model is filled in both modes; update(id) writes it over row id, and save
        // inserts a new row.
        OvertimeModel model = new OvertimeModel();
        // Midnight of the day, as the calendar matches it; the first 7 characters are the month key.
        model.setDate(TimeUtils.string2Millis(date, "yyyy-MM-dd"));
        // The first seven characters of yyyy-MM-dd are the yyyy-MM month key.
        model.setYearMonth(date.substring(0, 7));
        model.setOvertimeHours(tvHours.getText().toString());
        model.setMultiple(tvMultiple.getText().toString());
        if (id > 0) {
            model.update(id);
        } else {
            model.save();
        }
        ToastUtils.showShort("保存成功");
        // Screens that list overtime can reload on this event.
        EventBus.getDefault().post(new RefreshOvertimeRecordEvent());
        finish();
    }

    private void confirmDelete() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage("确定要删除吗？")
                .addAction("取消", DismissClickListener.INSTANCE)
                .addAction("确认", (dialog, index) -> {
                    // Deletes only the row this screen was opened for.
                    LitePal.delete(OvertimeModel.class, id);
                    ToastUtils.showShort("删除成功");
                    EventBus.getDefault().post(new RefreshOvertimeRecordEvent());
                    dialog.dismiss();
                    finish();
                })
                .show();
    }
}
