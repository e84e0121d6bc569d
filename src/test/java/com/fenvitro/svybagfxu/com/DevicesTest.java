/*
 * Robolectric tests of the device tools: flashlight, decibel meter, compass, level, ruler, camera
 * and the angle screen's preview. The hardware comes from shadows: a torch-capable camera
 * registered with CameraManager, a fixed AudioRecord source, sensors added to SensorManager and
 * fed by send(), and SurfaceView's fake holder, whose callbacks createSurface() fires by hand.
 * Some permissions are granted only after the screen is open, to check that a late grant takes
 * effect.
 */
package com.fenvitro.svybagfxu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.fenvitro.svybagfxu.com.activity.CameraActivity;
import com.fenvitro.svybagfxu.com.activity.FengbiActivity;
import com.fenvitro.svybagfxu.com.activity.small.AngleActivity;
import com.fenvitro.svybagfxu.com.activity.small.CompassActivity;
import com.fenvitro.svybagfxu.com.activity.small.FlashlightActivity;
import com.fenvitro.svybagfxu.com.activity.small.GradienterActivity;
import com.fenvitro.svybagfxu.com.activity.small.RulerActivity;

import ijny.fyql.zhaozfy.R;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /**
     * Each test gets a fresh Robolectric application, so permissions granted and sensors added
     * here do not carry over to other tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void grant(String permission) {
        shadowOf(app).grantPermissions(permission);
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), calling Ui.idle between sleeps. On a
     * timeout, the final assertion reports the last text seen.
     */
    private static void waitFor(Activity a, int id, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !Ui.text(a, id).equals(text); i++) {
            Thread.sleep(50);
            Ui.idle();
        }
        assertEquals(text, Ui.text(a, id));
    }

    @Test
    public void flashlightTogglesTorchOnceCameraIsGranted() throws Exception {
        CameraManager cm = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cm).addCamera("0", chars);
        // The torch starts off, so the first check shows that a click without the permission
        // changes nothing.
        cm.setTorchMode("0", false);
        ActivityController<FlashlightActivity> c = Robolectric.buildActivity(FlashlightActivity.class).setup();
        Ui.click(c.get(), R.id.img_flashlight);
        // Without the camera permission, the click must leave the torch off even after a second of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(shadowOf(cm).getTorchMode("0"));
        // refused, then asked again: the grant switches the torch on once, not on and off
        Ui.click(c.get(), R.id.img_flashlight);
        grant("android.permission.CAMERA");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(cm).getTorchMode("0"));
        // With the permission held, each click switches the torch directly.
        Ui.click(c.get(), R.id.img_flashlight);
        assertFalse(shadowOf(cm).getTorchMode("0"));
        Ui.click(c.get(), R.id.img_flashlight);
        // The torch is left on before closing, so the last assertion covers switching it off on
        // the way out.
        c.pause().stop().destroy();
        assertFalse("leaving the screen switches the torch off", shadowOf(cm).getTorchMode("0"));
    }

    @Test
    public void decibelMeterShowsSteadyToneOnceMicIsGranted() throws Exception {
        // Every read fills the buffer with samples alternating +1000 and −1000, a constant
        // amplitude of 1000 whatever the buffer size. 20·log10(1000) = 60 agrees with the 60.0 dB
        // the test waits for.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] a, int off, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    a[off + i] = (short) (i % 2 == 0 ? 1000 : -1000);
                }
                return size;
            }
        });
        ActivityController<FengbiActivity> c = Robolectric.buildActivity(FengbiActivity.class).setup();
        // Before the grant, 300 ms of real time must not yield a 60.0 reading.
        Thread.sleep(300);
        Ui.idle();
        assertFalse(Ui.text(c.get(), R.id.tv_now).contains("60.0"));
        grant("android.permission.RECORD_AUDIO");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(c.get(), R.id.tv_now, "当前 60.0 dB");
        // A steady tone makes the maximum and the average equal the current value.
        assertEquals("最大 60.0 dB", Ui.text(c.get(), R.id.tv_max));
        assertEquals("平均 60.0 dB", Ui.text(c.get(), R.id.tv_avg));
        c.pause();
    }

    /**
     * Tests call this before starting the screen, so the sensor is already in the manager when the
     * screen asks for it.
     */
    private Sensor sensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(s);
        return s;
    }

    private void send(Sensor s, float... values) {
        // The event reaches each listener registered on the shadow manager for this sensor.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(s).setValues(values).setTimestamp(1).build());
        Ui.idle();
    }

    @Test
    public void compassShowsEastForAPhoneFacingEast() {
        Sensor acc = sensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        Activity a = Ui.start(CompassActivity.class);
        String before = Ui.text(a, R.id.tv_degree);
        send(acc, 0, 0, 9.81f);
        // Gravity alone gives no magnetic reading, so the heading text must stay as it was.
        assertEquals("no bearing from gravity alone", before, Ui.text(a, R.id.tv_degree));
        // The phone lies flat (gravity along +z) and the field points along −x, so magnetic north
        // is to the device's left and its top faces east: 90° 东.
        send(mag, -22, 0, -40);
        assertEquals("90° 东", Ui.text(a, R.id.tv_degree));
    }

    @Test
    public void levelShowsTiltAndLevel() {
        Sensor acc = sensor(Sensor.TYPE_ACCELEROMETER);
        Activity a = Ui.start(GradienterActivity.class);
        double r = Math.toRadians(10);
        // 9.81 split into the sine and cosine of 10° tilts the phone 10° about its y axis, which
        // reads as X 10.0° and Y 0.0°.
        send(acc, (float) (9.81 * Math.sin(r)), 0, (float) (9.81 * Math.cos(r)));
        assertEquals("X 10.0°  Y 0.0°", Ui.text(a, R.id.tv_angle));
        assertEquals("不水平", Ui.text(a, R.id.tv_level));
        send(acc, 0, 0, 9.81f);
        // Gravity straight along z reads as level.
        assertEquals("水平", Ui.text(a, R.id.tv_level));
    }

    @Test
    public void rulerCentimetreTicksAreXdpiOver254Apart() {
        View ruler = Ui.start(RulerActivity.class).findViewById(R.id.ruler);
        // xdpi is pixels per inch, so one centimetre is xdpi / 2.54 pixels.
        float cm = ruler.getResources().getDisplayMetrics().xdpi / 2.54f;
        Bitmap b = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        ruler.draw(new Canvas(b));
        // only centimetre ticks reach 5 mm from the edge
        int x = Math.round(cm / 2);
        List<Float> rows = new ArrayList<>();
        // Scans down the column at x and records each run of pixels with alpha above 100. Each run
        // is one tick crossing the column.
        for (int y = 0, start = -1; y < b.getHeight(); y++) {
            boolean ink = (b.getPixel(x, y) >>> 24) > 100;
            if (ink && start < 0) {
                start = y;
            } else if (!ink && start >= 0) {
                // (start + y - 1) / 2 is the midpoint of rows start to y - 1. A run still open at
                // the bottom edge is dropped.
                rows.add((start + y - 1) / 2f);
                start = -1;
            }
        }
        assertTrue(rows.toString(), rows.size() >= 3);
        for (int i = 1; i < rows.size(); i++) {
            // Neighbouring tick centres must be one centimetre apart, within one pixel. The list
            // of centres is printed on failure.
            assertEquals(rows.toString(), cm, rows.get(i) - rows.get(i - 1), 1);
        }
    }

    private static SurfaceHolder createSurface(Activity a) {
        // Robolectric creates no real surface, so surfaceCreated is called by hand on each
        // registered callback. The list is copied first, so a callback that changes it cannot
        // disturb the loop.
        ShadowSurfaceView.FakeSurfaceHolder h = ((ShadowSurfaceView) Shadow.extract(a.findViewById(R.id.surface))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : new ArrayList<>(h.getCallbacks())) {
            cb.surfaceCreated(h);
        }
        return h;
    }

    @Test
    public void cameraShutterSavesJpegAndShowsIt() {
        grant("android.permission.CAMERA");
        Activity a = Ui.start(CameraActivity.class);
        Ui.click(a, R.id.btn_shutter);
        // Even with the permission granted, the shutter refuses with 请先允许使用相机 until the surface
        // exists.
        assertEquals("请先允许使用相机", ShadowToast.getTextOfLatestToast());
        createSurface(a);
        Ui.click(a, R.id.btn_shutter);
        // The picture lands in the app's files directory as IMG_, digits and .jpg, and exactly one
        // such file must exist.
        File[] files = a.getFilesDir().listFiles((d, n) -> n.matches("IMG_\\d+\\.jpg"));
        assertEquals(1, files.length);
        assertEquals("已保存到 " + files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(Ui.dialog().isShowing());
    }

    private static Camera camera() throws Exception {
        // Reads the private field camera of the small.function.lib CameraManager singleton, a
        // different class from the android.hardware.camera2 CameraManager above. The field is null
        // while no camera is held.
        Field f = small.function.lib.view.ruler.camera.CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        return (Camera) f.get(small.function.lib.view.ruler.camera.CameraManager.getInstance());
    }

    @Test
    public void angleShowsAndHidesCameraPreview() throws Exception {
        grant("android.permission.CAMERA");
        Activity a = Ui.start(AngleActivity.class);
        SurfaceView surface = a.findViewById(R.id.surface);
        // The preview starts hidden. The first click shows the surface, and the manual
        // createSurface then lets the preview start on that holder.
        assertNotEquals(View.VISIBLE, surface.getVisibility());
        Ui.click(a, R.id.qib_camera);
        SurfaceHolder h = createSurface(a);
        assertEquals(View.VISIBLE, surface.getVisibility());
        assertTrue(a.findViewById(R.id.qib_camera).isSelected());
        assertTrue(shadowOf(camera()).isPreviewing());
        assertSame(h, shadowOf(camera()).getPreviewDisplay());
        Ui.click(a, R.id.qib_camera);
        assertEquals(View.INVISIBLE, surface.getVisibility());
        assertFalse(a.findViewById(R.id.qib_camera).isSelected());
        // A second click hides the surface and clears the button's selected state, and the
        // singleton no longer holds a camera.
        assertNull(camera());
    }
}
