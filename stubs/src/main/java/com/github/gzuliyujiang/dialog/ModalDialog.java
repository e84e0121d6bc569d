/** Stand-in for AndroidPicker's ModalDialog, base of its pickers and of lib.wheel.picker.popup's: 取消/确定 above a row of NumberPickers. */
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class ModalDialog extends Dialog {
    /** The row the wheels go in. */
    protected final LinearLayout wheels;

    protected ModalDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(getContext());
        addButton(buttons, "取消", v -> dismiss());
        addButton(buttons, "确定", v -> {
            dismiss();
            onOk();
        });
        wheels = new LinearLayout(getContext());
        root.addView(buttons);
        root.addView(wheels);
        setContentView(root);
    }

    private static void addButton(ViewGroup row, String text, View.OnClickListener listener) {
        Button button = new Button(row.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
    }

    /** Adds a wheel offering min..max to the row. */
    public static NumberPicker addWheel(ViewGroup row, int min, int max) {
        NumberPicker wheel = new Wheel(row.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    /** Makes the wheel offer the items (positions 0..n-1), keeping its position when it still fits. */
    public static void setItems(NumberPicker wheel, String[] items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
    }

    /** A NumberPicker that also reports setValue changes to its listener, so linked wheels follow any pick. */
    private static class Wheel extends NumberPicker {
        private OnValueChangeListener listener;

        Wheel(Context context) {
            super(context);
        }

        @Override
        public void setOnValueChangedListener(OnValueChangeListener listener) {
            this.listener = listener;
            super.setOnValueChangedListener(listener);
        }

        @Override
        public void setValue(int value) {
            int old = getValue();
            super.setValue(value);
            if (listener != null && old != getValue()) {
                listener.onValueChange(this, old, getValue());
            }
        }
    }

    /** Two digits: 5 -> "05". */
    protected static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Runs when "确定" is pressed, after the dialog is dismissed. */
    protected abstract void onOk();
}
