/*
 * Shows a compass bearing while the screen is in front. onResume registers this activity for
 * accelerometer and magnetic-field events, and onPause removes both registrations in one call.
 * Each event overwrites one of two shared three-value buffers. bearing() then combines both
 * buffers into a rotation matrix and an azimuth. A valid result turns DialView and sets the degree
 * text, with the direction name from WindDirectionHelper.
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

import small.function.lib.utils.WindDirectionHelper;

/** 指南针: the bearing from the accelerometer and the magnetic field, while the screen is resumed. */
public class CompassActivity extends BaseActivity implements SensorEventListener {
    /**
     * Last accelerometer reading. It stays all zeros until the first event, and with a zero vector
     * getRotationMatrix returns false, so nothing is shown.
     */
    private final float[] gravity = new float[3];
    /**
     * Last magnetic-field reading, paired with gravity on every event, whichever sensor sent it.
     */
    private final float[] geomagnetic = new float[3];
    private final WindDirectionHelper directions = new WindDirectionHelper();
    private SensorManager sensorManager;
    private DialView dial;
    private TextView tvDegree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_compass;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("指南针");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        dial = findViewById(R.id.dial);
        tvDegree = findViewById(R.id.tv_degree);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A single call drops both sensors, so no events are delivered while the screen is paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only the two registered types arrive, so any event that is not from the accelerometer
        // fills the geomagnetic buffer.
        System.arraycopy(event.values, 0, event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? gravity : geomagnetic, 0, 3);
        int degrees = bearing(gravity, geomagnetic);
        // -1 means no rotation matrix could be built yet, and the dial keeps its last bearing.
        if (degrees >= 0) {
            dial.setBearing(degrees);
            tvDegree.setText(degrees + "° " + directions.getDirection(degrees));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Degrees from north, 0–359, of the device's top; -1 until both readings give a rotation. */
    static int bearing(float[] gravity, float[] geomagnetic) {
        float[] r = new float[9];
        float[] orientation = new float[3];
        if (!SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
            return -1;
        }
        SensorManager.getOrientation(r, orientation);
        // The azimuth in radians lies in -π..π, which is -180..180 degrees. Adding 360, rounding
        // and taking % 360 maps it to 0..359: -90.4 becomes 269.6, then 270; -0.4 becomes 359.6,
        // rounds to 360, then 0.
        return (int) Math.round(Math.toDegrees(orientation[0]) + 360) % 360;
    }

    /** The compass points, turned against the bearing under a fixed red pointer. */
    public static class DialView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float bearing;

        public DialView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * invalidate schedules onDraw, which reads the stored bearing.
         */
        void setBearing(float bearing) {
            this.bearing = bearing;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float r = Math.min(cx, cy) * 0.85f;
            // Stroke and text sizes scale with the radius, so the dial looks the same at any view
            // size.
            paint.setStrokeWidth(r / 60);
            paint.setTextSize(r / 6);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.RED);
            // The red pointer is drawn before any rotation, so it stays fixed at the top.
            canvas.drawLine(cx, cy - r * 1.15f, cx, cy - r * 0.9f, paint);
            // The dial turns against the heading. With a bearing of 90, the label drawn at d = 90
            // ends up at rotation -90 + 90 = 0, so 东 sits under the pointer.
            canvas.rotate(-bearing, cx, cy);
            paint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.FILL);
            String[] points = {"北", "东", "南", "西"};
            // The loop draws 12 ticks, 30° apart; d = 0, 90, 180 and 270 pick points[0..3].
            for (int d = 0; d < 360; d += 30) {
                canvas.drawLine(cx, cy - r, cx, cy - r * 0.9f, paint);
                if (d % 90 == 0) {
                    paint.setColor(d == 0 ? Color.RED : Color.DKGRAY);
                    canvas.drawText(points[d / 90], cx, cy - r * 0.65f, paint);
                    paint.setColor(Color.DKGRAY);
                }
                // The rotations add up, so every tick and label is drawn at the same top position
                // of an ever-turned canvas.
                canvas.rotate(30, cx, cy);
            }
        }
    }
}
