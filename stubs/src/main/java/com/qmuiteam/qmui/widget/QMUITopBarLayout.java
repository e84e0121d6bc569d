// Stand-in for QMUI's QMUITopBarLayout: a bar with a centred title, left buttons from the start, right ones from the end.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBarLayout extends FrameLayout {
    private final TextView title;
    private final LinearLayout left;
    private final LinearLayout right;

    public QMUITopBarLayout(Context context) {
        this(context, null);
    }

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(56));
        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.leftMargin = lp.rightMargin = dp(72);
        addView(title, lp);
        left = bar(Gravity.START);
        right = bar(Gravity.END);
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return bar;
    }

    private int dp(int dp) {
        return QMUIDisplayHelper.dp2px(getContext(), dp);
    }

    /** Shows {@code text} as the title and returns the title view. */
    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }

    /** Adds a back arrow (drawn in code) at the start. */
    public QMUIAlphaImageButton addLeftBackImageButton() {
        Path path = new Path();
        path.moveTo(15, 5);
        path.lineTo(8, 12);
        path.lineTo(15, 19);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2);
        arrow.getPaint().setColor(Color.BLACK);
        arrow.setIntrinsicWidth(dp(24));
        arrow.setIntrinsicHeight(dp(24));
        // The back button gets no id here, unlike QMUI, which gives it the id
        // qmui_topbar_item_left_back and uses its back drawable resource.
        QMUIAlphaImageButton button = imageButton(0, 0, left);
        button.setImageDrawable(arrow);
        return button;
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableRes, int viewId) {
        return imageButton(drawableRes, viewId, left);
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableRes, int viewId) {
        return imageButton(drawableRes, viewId, right);
    }

    public Button addRightTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setAllCaps(false);
        button.setBackground(null);
        add(button, viewId, ViewGroup.LayoutParams.WRAP_CONTENT, right);
        return button;
    }

    private QMUIAlphaImageButton imageButton(int drawableRes, int viewId, LinearLayout side) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        if (drawableRes != 0) {
            button.setImageResource(drawableRes);
        }
        button.setBackground(null);
        button.setPadding(dp(12), dp(12), dp(12), dp(12));
        add(button, viewId, dp(48), side);
        return button;
    }

    /** The right side fills from the end: each new button goes before the earlier ones. */
    private void add(View button, int viewId, int width, LinearLayout side) {
        if (viewId != 0) {
            button.setId(viewId);
        }
        side.addView(button, side == right ? 0 : side.getChildCount(),
                new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
