/*
 * A horizontal header built in code, with the month text centred between a left and a right arrow
 * image. It only displays: callers read and change the text through getTime and setTime, and
 * attach their own click handlers to the views the arrow getters return.
 */
package com.fenvitro.svybagfxu.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Month header: left arrow, the month (yyyy-MM), right arrow. */
public class MonthTitleView extends LinearLayout {

    private final ImageView ivArrowLeft;
    private final ImageView ivArrowRight;
    private final TextView tvTime;

    public MonthTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The 12dp padding enlarges each arrow's tap area; at density 3.0 it is 36 px on every
        // side.
        int pad = dp(12);
        ivArrowLeft = new ImageView(context);
        ivArrowLeft.setImageResource(android.R.drawable.ic_media_previous);
        ivArrowLeft.setPadding(pad, pad, pad, pad);
        tvTime = new TextView(context);
        tvTime.setTextSize(18);
        ivArrowRight = new ImageView(context);
        ivArrowRight.setImageResource(android.R.drawable.ic_media_next);
        ivArrowRight.setPadding(pad, pad, pad, pad);
        addView(ivArrowLeft);
        addView(tvTime);
        addView(ivArrowRight);
    }

    /**
     * Truncates rather than rounds, so 24dp is 36 px at density 1.5 and 63 px at 2.625.
     */
    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public String getTime() {
        return tvTime.getText().toString();
    }

    public void setTime(String time) {
        tvTime.setText(time);
    }

    public View getIvArrowLeft() {
        return ivArrowLeft;
    }

    public View getIvArrowRight() {
        return ivArrowRight;
    }

    /** Moves the header down by the status bar's height (24dp). */
    public void setTopMargin() {
        // The cast needs a parent whose layout params carry margins; each call adds another 24dp,
        // so two calls shift the header by 48dp.
        MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        lp.topMargin += dp(24);
        setLayoutParams(lp);
    }
}
