/** Stand-in for the library's countdown that shows the remaining time as mm:ss in a TextView. */
package small.function.lib.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

public class TomatoCountDownTimer extends CountDownTimer {

    private TextView textView;

    public TomatoCountDownTimer(long millisInFuture, long interval) {
        super(millisInFuture, interval);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /** Whole seconds rounded up, so the first tick of 30 minutes shows "30:00". */
    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        textView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
    }
}
