/*
 * A spirit level that reads only the accelerometer, registered in onResume and unregistered in
 * onPause. Each event becomes two tilt angles through tilt(). The event handler decides "level"
 * when both angles are within ±1°, then passes the angles and that flag to BubbleView and writes
 * them as text.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

import java.util.Locale;

/** 水平仪: the tilt from the accelerometer as two angles and a bubble, while the screen is resumed. */
public class GradienterActivity extends BaseActivity implements SensorEventListener {
    private SensorManager sensorManager;
    private BubbleView bubble;
    private TextView tvAngle;
    private TextView tvLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_gradienter;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("水平仪");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        bubble = findViewById(R.id.bubble);
        tvAngle = findViewById(R.id.tv_angle);
        tvLevel = findViewById(R.id.tv_level);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // On a flat table gravity is about (0, 0, 9.81), which gives 0° and 0°.
        float[] t = tilt(event.values);
        // The threshold is inclusive: 1.0° still counts as level, 1.05° does not.
        boolean level = Math.abs(t[0]) <= 1 && Math.abs(t[1]) <= 1;
        bubble.setTilt(t[0], t[1], level);
        // Locale.US keeps '.' as the decimal mark whatever the device language.
        tvAngle.setText(String.format(Locale.US, "X %.1f°  Y %.1f°", t[0], t[1]));
        tvLevel.setText(level ? "水平" : "不水平");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Degrees the x and the y axis are raised: atan2 of each against z. */
    static float[] tilt(float[] gravity) {
        // atan2 uses the sign of z, so the angle stays meaningful past 90°. For example, x = 1.7
        // and z = 9.66 give about 10°, and upright with z near 0 gives about ±90°.
        return new float[] {(float) Math.toDegrees(Math.atan2(gravity[0], gravity[2])),
                (float) Math.toDegrees(Math.atan2(gravity[1], gravity[2]))};
    }

    /** A vial whose bubble moves toward the raised side (30° reaches the rim); green when level. */
    public static class BubbleView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float x;
        private float y;
        private boolean level;

        public BubbleView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void setTilt(float x, float y, boolean level) {
            // The angle is clamped to ±30° and then scaled to -1..1: 15° becomes 0.5, while 45° is
            // cut to 30° and becomes 1, the rim.
            this.x = Math.max(-30, Math.min(30, x)) / 30;
            this.y = Math.max(-30, Math.min(30, y)) / 30;
            this.level = level;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = Math.min(cx, cy) * 0.9f;
            float b = r / 6;
            paint.setStrokeWidth(r / 80);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(cx, cy, r, paint);
            // The inner ring is 1.2 bubble radii wide, so a centred bubble sits inside it with a
            // margin.
            canvas.drawCircle(cx, cy, b * 1.2f, paint);
            paint.setStyle(Paint.Style.FILL);
            // Green when level, otherwise orange.
            paint.setColor(level ? Color.GREEN : Color.rgb(255, 160, 0));
            // Offsetting by r - b keeps the bubble's edge inside the vial at ±1. The y axis is
            // subtracted because screen y grows downward.
            canvas.drawCircle(cx + x * (r - b), cy - y * (r - b), b, paint);
        }
    }
}
