/*
 * Binds one hourly work record to a list row: the record's date millis become a weekday and a
 * month/day string, and its overtime hours and total wage are shown with unit marks.
 */
package com.fenvitro.svybagfxu.com.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitro.svybagfxu.com.entity.HourlyWorkModel;

import ijny.fyql.zhaozfy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class HourlyWorkAdapter extends BaseQuickAdapter<HourlyWorkModel, BaseViewHolder> {
    HourlyWorkAdapter(int layoutResId) {
        // 数据列表使用默认值
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HourlyWorkModel item) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.getDate());
        // New formatters are built on every bind. Both use Locale.CHINA, so the pattern "E" gives
        // the Chinese short weekday name whatever the device locale is.
        SimpleDateFormat formatWeek = new SimpleDateFormat("E", Locale.CHINA);
        String week =  formatWeek.format(calendar.getTimeInMillis());
        SimpleDateFormat formatDate = new SimpleDateFormat("MM/dd", Locale.CHINA);
        String day = formatDate.format(calendar.getTimeInMillis());
        helper.setText(R.id.tv_week, week);
        helper.setText(R.id.tv_day, day);
        // Hours get an "h" suffix and the wage a yuan sign prefix, each in the value's default
        // string form.
        helper.setText(R.id.tv_hours, item.getOvertimeHours() + "h");
        helper.setText(R.id.tv_money, "￥" + item.getTotalWage());
    }
}
