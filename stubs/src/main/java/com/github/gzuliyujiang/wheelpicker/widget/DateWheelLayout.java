/** Stand-in for AndroidPicker's DateWheelLayout: year, month and day wheels (NumberPickers, left to right) kept within a range. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker year = ModalDialog.addWheel(this, 0, 0);
    private final NumberPicker month = ModalDialog.addWheel(this, 1, 12);
    private final NumberPicker day = ModalDialog.addWheel(this, 1, 31);
    private DateEntity start;
    private DateEntity end;

    public DateWheelLayout(Context context) {
        super(context);
        NumberPicker.OnValueChangeListener relink = (picker, oldValue, newValue) -> relink();
        year.setOnValueChangedListener(relink);
        month.setOnValueChangedListener(relink);
    }

    /** Only year-month-day (mode 0) is offered. */
    public void setDateMode(int mode) {
    }

    public void setDateFormatter(DateFormatter formatter) {
        year.setFormatter(formatter::formatYear);
        month.setFormatter(formatter::formatMonth);
        day.setFormatter(formatter::formatDay);
    }

    public void setRange(DateEntity start, DateEntity end) {
        this.start = start;
        this.end = end;
        year.setMaxValue(end.getYear());
        year.setMinValue(start.getYear());
        relink();
    }

    public void setDefaultValue(DateEntity date) {
        year.setValue(date.getYear());
        month.setValue(date.getMonth());
        day.setValue(date.getDay());
    }

    /** Linkage here always keeps the picked month and day (clamped to what is valid), as with false. */
    public void setResetWhenLinkage(boolean reset) {
    }

    public int getSelectedYear() {
        return year.getValue();
    }

    public int getSelectedMonth() {
        return month.getValue();
    }

    public int getSelectedDay() {
        return day.getValue();
    }

    /** Limits the month wheel to the range within the picked year, and the day wheel to the picked month. */
    private void relink() {
        int y = year.getValue();
        month.setMinValue(y == start.getYear() ? start.getMonth() : 1);
        month.setMaxValue(y == end.getYear() ? end.getMonth() : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        day.setMinValue(y == start.getYear() && m == start.getMonth() ? start.getDay() : 1);
        day.setMaxValue(y == end.getYear() && m == end.getMonth() ? end.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
