/** Stand-in for the popup TimePicker: hour (00-23) and minute (00-59) wheels, picked as two-digit strings. */
package lib.wheel.picker.popup;

import android.app.Activity;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.dialog.ModalDialog;

public class TimePicker extends ModalDialog {
    private final NumberPicker hour = addWheel(wheels, 0, 23);
    private final NumberPicker minute = addWheel(wheels, 0, 59);
    private OnTimePickListener listener;

    public TimePicker(Activity activity) {
        super(activity);
        hour.setFormatter(ModalDialog::pad);
        minute.setFormatter(ModalDialog::pad);
    }

    public void setSelectedItem(int hour, int minute) {
        this.hour.setValue(hour);
        this.minute.setValue(minute);
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        listener.onTimePicked(pad(hour.getValue()), pad(minute.getValue()));
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
