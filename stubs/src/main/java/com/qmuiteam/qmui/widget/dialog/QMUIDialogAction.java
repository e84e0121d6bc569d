// Stand-in for QMUI's QMUIDialogAction: holds the listener type of a dialog's action buttons.
package com.qmuiteam.qmui.widget.dialog;

public final class QMUIDialogAction {
    private QMUIDialogAction() {
    }

    /** Called when the action's button is clicked; the listener decides whether to dismiss. */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
