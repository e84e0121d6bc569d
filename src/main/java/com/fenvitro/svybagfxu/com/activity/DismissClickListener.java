/*
 * Holds one shared action listener whose only effect on a click is to dismiss the dialog it
 * belongs to.
 */
package com.fenvitro.svybagfxu.com.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissClickListener implements QMUIDialogAction.ActionListener {
    /**
     * Holds no state, so one instance is reused wherever a plain cancel action is needed, such as
     * the delete confirmation dialog.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
