/** Stand-in for ButterKnife's DebouncingOnClickListener: drops any click that comes before the main looper has run past the last accepted one. */
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    /** While this handler holds a message, a click is being handled and further clicks are dropped. */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public final void onClick(View v) {
        if (!MAIN.hasMessages(0)) {
            MAIN.sendEmptyMessage(0);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
