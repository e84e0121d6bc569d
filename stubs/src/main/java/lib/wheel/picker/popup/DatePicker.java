/** Stand-in for the popup DatePicker in year-month mode: year and month (01-12) wheels, picked as strings. */
package lib.wheel.picker.popup;

import android.app.Activity;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.dialog.ModalDialog;

public class DatePicker extends ModalDialog {
    private final NumberPicker year = addWheel(wheels, 0, 0);
    private final NumberPicker month = addWheel(wheels, 1, 12);
    private OnYearMonthPickListener listener;

    /** Only mode 1 (year-month) is offered. */
    public DatePicker(Activity activity, int mode) {
        // The mode argument is ignored: the wheels are always year and month, whatever mode is
        // passed.
        super(activity);
        month.setFormatter(ModalDialog::pad);
    }

    public void setYearRange(int start, int end) {
        year.setMaxValue(end);
        year.setMinValue(start);
    }

    public void setSelectedItem(int year, int month) {
        this.year.setValue(year);
        this.month.setValue(month);
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        listener.onDatePicked(String.valueOf(year.getValue()), pad(month.getValue()));
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }
}
