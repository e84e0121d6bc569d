/*
 * A dialog that builds its own layout in code: a text field above a row of cancel and confirm
 * buttons. Confirm trims the text, shows a toast and keeps the dialog open when the title is
 * empty, and otherwise dismisses and passes the title to the listener. setImgListener must be
 * called before the user can confirm, because the confirm handler calls the listener without a
 * null check.
 */
package com.fenvitro.svybagfxu.com.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/** Asks for the title of a new album. */
public class DialogAdd extends Dialog {

    public interface ImgListener {
        void onTitle(String title);
    }

    private ImgListener listener;

    public DialogAdd(Context context) {
        super(context);
        setTitle("新建相册");
        // 16dp converted to pixels by screen density, e.g. 32 px at density 2.0; the cast
        // truncates any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        EditText input = new EditText(context);
        input.setHint("请输入相册名称");
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            // After trimming, a title of only spaces counts as empty.
            String title = input.getText().toString().trim();
            if (title.isEmpty()) {
                Toast.makeText(context, "请输入相册名称", Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            // Runs after dismiss, so the listener's work happens with the dialog already closing.
            listener.onTitle(title);
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel);
        buttons.addView(ok);
        box.addView(input);
        box.addView(buttons);
        setContentView(box);
    }

    public DialogAdd setImgListener(ImgListener listener) {
        this.listener = listener;
        return this;
    }
}
