// Stand-in for QMUI's QMUIDialogBuilder: title, content, a row of action Buttons, cancel flags.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {
    protected final Context context;
    private String title;
    private final List<CharSequence> actionTexts = new ArrayList<>();
    private final List<QMUIDialogAction.ActionListener> listeners = new ArrayList<>();
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    protected QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    /** The view between the title and the buttons, or null for none. */
    protected abstract View onCreateContent();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        actionTexts.add(text);
        listeners.add(listener);
        return self();
    }

    /** The icon and the prop (e.g. 2, negative) are accepted; the button shows the text only. */
    public T addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
        return addAction(text, listener);
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return self();
    }

    /** Builds the dialog: a vertical layout of title, content and one Button per action. */
    public QMUIDialog create() {
        final QMUIDialog dialog = new QMUIDialog(context);
        int pad = QMUIDisplayHelper.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(0, 0, 0, pad / 2);
            root.addView(titleView);
        }
        View content = onCreateContent();
        if (content != null) {
            root.addView(content);
        }
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.END);
        for (int i = 0; i < actionTexts.size(); i++) {
            final int index = i;
            Button button = new Button(context);
            button.setText(actionTexts.get(i));
            button.setOnClickListener(v -> listeners.get(index).onClick(dialog, index));
            row.addView(button);
        }
        root.addView(row);
        dialog.setContentView(root);
        // Touch-outside first: setting it true also makes the dialog cancelable.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
