/*
 * Shows a camera preview once two things are true: the camera permission has been granted and the
 * preview surface exists. Either the permission callback or surfaceCreated can come second, and
 * both call openCamera, which opens the camera only when both conditions hold. surfaceDestroyed
 * and onDestroy close the camera again. The shutter works only while the preview runs and passes
 * the JPEG bytes to onPicture, which restarts the preview and writes the bytes to a new file in
 * the app's internal files directory.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.permission.PermissionHelper;

import e.a.a.a;
import ijny.fyql.zhaozfy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import small.function.lib.view.ruler.camera.CameraManager;

/** 拍照: a camera preview once permitted; the shutter saves the JPEG into the app's files and shows it. */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Set only by the permission callback; until then openCamera does nothing even if the surface
     * is ready.
     */
    private boolean granted;
    /** The preview surface while it exists. */
    private SurfaceHolder holder;
    /**
     * True only after openCamera succeeded, and false again after closeCamera. The shutter and
     * openCamera's guard both read it.
     */
    private boolean previewing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("拍照");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        CameraManager.init(this);
        ((SurfaceView) findViewById(R.id.surface)).getHolder().addCallback(this);
        findViewById(R.id.btn_shutter).setOnClickListener(v -> {
            if (previewing) {
                CameraManager.getInstance().takePicture(this::onPicture);
            } else {
                showMessage("请先允许使用相机");
            }
        });
        PermissionHelper.requestPermissions(this, "拍照", () -> {
            granted = true;
            openCamera();
        }, "android.permission.CAMERA");
    }

    private void openCamera() {
        // The previewing check stops a second open when both callers reach this point. A failed
        // open leaves previewing false, so the shutter keeps showing the permission message.
        if (granted && holder != null && !previewing) {
            try {
                CameraManager.getInstance().openCamera(holder);
                previewing = true;
            } catch (IOException | RuntimeException e) {
                showMessage("相机打开失败");
            }
        }
    }

    private void closeCamera() {
        previewing = false;
        CameraManager.getInstance().stopPreview();
        CameraManager.getInstance().closeCamera();
    }

    /** Saves the JPEG as IMG_<time>.jpg, then shows it. */
    private void onPicture(byte[] data, Camera camera) {
        // Android's camera stops its preview after a picture, so it is restarted before the file
        // write.
        camera.startPreview();
        // The millisecond timestamp gives each shot its own name in getFilesDir().
        File file = new File(getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            showMessage("保存失败");
            // After a failed write the path is neither announced nor passed on.
            return;
        }
        String path = file.getAbsolutePath();
        showMessage("已保存到 " + path);
        a.m().K(this).L(path).O();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing holder first means a later permission callback cannot open the camera onto a
        // surface that no longer exists.
        this.holder = null;
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        closeCamera();
        super.onDestroy();
    }
}
