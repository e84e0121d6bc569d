/*
 * Shows a camera preview behind an angle-measuring screen. A toggle button asks for the camera
 * permission, then makes the surface visible and opens the preview through the shared
 * CameraManager; turning it off hides the surface and closes the camera. Opening depends on the
 * surface lifecycle: if the surface already exists the camera opens at once, otherwise the
 * activity registers as the holder callback and opens it in surfaceCreated. The surfaceReady flag,
 * set on creation and cleared on destruction, keeps the two paths from both opening the camera,
 * and pausing stops and closes it.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.permission.PermissionHelper;
import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

import java.util.HashMap;

import small.function.lib.view.ruler.camera.CameraManager;

public final class AngleActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean surfaceReady;
    private HashMap<Integer, View> viewCache;

    @Override
    protected void initViews() {
        // Initialises the shared CameraManager with this activity before any preview is opened.
        CameraManager.init(this);
        surfaceReady = false;
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        ((QMUIAlphaImageButton) findCachedView(R.id.qib_camera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ImageButton cameraButton = (QMUIAlphaImageButton) findCachedView(R.id.qib_camera);
                // The selected state records whether the preview is on; turning off resets it and
                // the icon before stopping the camera.
                if (cameraButton.isSelected()) {
                    cameraButton.setSelected(false);
                    ((QMUIAlphaImageButton) findCachedView(R.id.qib_camera)).setImageResource(R.mipmap.angle_ic_camera_close);
                    SurfaceView surface = (SurfaceView) findCachedView(R.id.surface);
                    if (surface != null) {
                        surface.setVisibility(View.INVISIBLE);
                    }

                    hideCameraView(AngleActivity.this);
                } else {
                    // The camera opens only in onGranted, so if the permission is refused the
                    // button stays unselected.
                    PermissionHelper.requestPermissions(AngleActivity.this, "相机测量角度", new PermissionHelper.PermissionCallback() {
                        @Override
                        public final void onGranted() {
                            ImageButton cameraButton = (QMUIAlphaImageButton) findCachedView(R.id.qib_camera);
                            cameraButton.setSelected(true);
                            ((QMUIAlphaImageButton) findCachedView(R.id.qib_camera)).setImageResource(R.mipmap.angle_ic_camera_open);
                            // Closes any camera still open, so the preview restarts from a closed
                            // camera.
                            hideCameraView(AngleActivity.this);
                            // The surface is made visible before prepareSurface so its holder can
                            // be created and fire surfaceCreated.
                            SurfaceView surface = (SurfaceView) findCachedView(R.id.surface);
                            if (surface != null) {
                                surface.setVisibility(View.VISIBLE);
                            }

                            showCameraView(AngleActivity.this);
                        }
                    }, new String[] { "android.permission.CAMERA" });
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        CameraManager.getInstance().stopPreview();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    private final void startPreview(SurfaceHolder holder) {
        // Any failure while opening the camera is swallowed, leaving no preview and no message.
        try {
            CameraManager.getInstance().openCamera(holder);
        } catch (Exception e) {
            return;
        }

    }

    private final void prepareSurface() {
        SurfaceView surface = (SurfaceView) findCachedView(R.id.surface);
        SurfaceHolder surfaceHolder = surface.getHolder();
        // If the surface already exists the camera opens now; otherwise it waits for
        // surfaceCreated.
        if (surfaceReady) {
            startPreview(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }

    }

    private final void stopPreview() {
        CameraManager.getInstance().stopPreview();
        CameraManager.getInstance().closeCamera();
    }

    public static final void showCameraView(AngleActivity activity) {
        activity.prepareSurface();
    }

    public static final void hideCameraView(AngleActivity activity) {
        activity.stopPreview();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_angle;
    }

    /**
     * Caches findViewById results by id; a null result is stored too, but because it reads back as
     * null it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag means that if this activity was added as a callback more than once, the camera
        // still opens just once per created surface.
        if (!surfaceReady) {
            surfaceReady = true;
            startPreview(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next prepareSurface wait for a new surface instead of using
        // the destroyed one.
        surfaceReady = false;
    }
}
