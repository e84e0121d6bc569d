// Stand-in for QMUI's QMUIRadiusImageView2: an ImageView clipped to rounded corners (8dp).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUIRadiusImageView2 extends ImageView {
    public QMUIRadiusImageView2(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed at 8dp here, whereas QMUI reads it from the qmui_radius attribute.
        final int radius = QMUIDisplayHelper.dp2px(context, 8);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
