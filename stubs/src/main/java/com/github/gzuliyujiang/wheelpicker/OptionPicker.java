/** Stand-in for AndroidPicker's OptionPicker: one wheel of items. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends ModalDialog {
    private final NumberPicker wheel = addWheel(wheels, 0, 0);
    private List<Object> data;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity);
    }

    public void setData(Object... items) {
        data = Arrays.asList(items);
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = items[i].toString();
        }
        setItems(wheel, texts);
    }

    /** Selects the item equal to value, if there is one. */
    public void setDefaultValue(Object value) {
        int i = data.indexOf(value);
        if (i >= 0) {
            wheel.setValue(i);
        }
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        // This throws when no listener was set, whereas AndroidPicker's OptionPicker skips the
        // callback when there is no listener.
        listener.onOptionPicked(wheel.getValue(), data.get(wheel.getValue()));
    }
}
