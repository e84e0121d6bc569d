package com.fenvitro.svybagfxu.com.activity.small;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

/** 尺子: a ruler in millimetres and centimetres along the screen's left edge, at its real density. */
public class RulerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_ruler;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("尺子");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    /** Pixels per millimetre: xdpi over 25.4 mm to the inch. */
    static float pixelsPerMm(DisplayMetrics metrics) {
        return metrics.xdpi / 25.4f;
    }

    /** A tick every millimetre from the top, longer every 5 mm, longest and numbered every centimetre. */
    public static class RulerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float mm;

        public RulerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mm = pixelsPerMm(getResources().getDisplayMetrics());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(Math.max(1, mm / 8));
            paint.setTextSize(mm * 3);
            for (int i = 0; i * mm <= getHeight(); i++) {
                float y = i * mm;
                float len = mm * (i % 10 == 0 ? 6 : i % 5 == 0 ? 4 : 2.5f);
                canvas.drawLine(0, y, len, y, paint);
                if (i % 10 == 0) {
                    canvas.drawText(String.valueOf(i / 10), len + mm, y + mm * 3, paint);
                }
            }
        }
    }
}
