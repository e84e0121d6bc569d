/*
 * Toggles the device torch from a single image. Each tap asks for the camera permission and, once
 * it is granted, switches the torch through TorchManager to the state held in nextTorchOn. The
 * listener updates the icon and flips the flag from the state the torch reports. Destroying the
 * screen turns the torch off if it was left on.
 */
package com.fenvitro.svybagfxu.com.activity.small;

import android.view.View;
import android.widget.ImageView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.permission.PermissionHelper;
import com.fenvitro.svybagfxu.com.base.BaseActivity;

import ijny.fyql.zhaozfy.R;

import java.util.HashMap;

import tools.lib.device.flashlight.TorchManager;

/**
 * 手电筒
 */
public final class FlashlightActivity extends BaseActivity {
    /**
     * The state the next tap requests: true at start, so the first tap turns the torch on, and
     * false means the torch is currently on.
     */
    private boolean nextTorchOn = true;
    private HashMap<Integer, View> viewCache;

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findCachedView(R.id.qib_flashlight_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        ((ImageView)findCachedView(R.id.img_flashlight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The toggle runs only after the camera permission is granted; a refusal leaves
                // the torch and the icon unchanged.
                PermissionHelper.requestPermissions(activity, "手电筒",  new PermissionHelper.PermissionCallback() {
                    @Override
                    public final void onGranted() {
                        toggleFlashlight(FlashlightActivity.this);
                    }
                }, "android.permission.CAMERA");

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A false nextTorchOn means the last reported state was on, so one more toggle turns the
        // torch off.
        if (!nextTorchOn) {
            toggleTorch();
        }

    }

    private final void toggleTorch() {
        // The icon and the flag change only in the listener, after the torch reports its state.
        TorchManager.getInstance().setTorch(nextTorchOn, new TorchManager.TorchListener() {
            @Override
            public final void onTorchChanged(boolean isTorchOn) {
                if (isTorchOn) {
                    ((ImageView)findCachedView(R.id.img_flashlight)).setImageResource(R.mipmap.ic_flashlight_on);
                } else {
                    ((ImageView)findCachedView(R.id.img_flashlight)).setImageResource(R.mipmap.ic_flashlight_off);
                }
                // The flag follows the reported state, not the requested one, so a request that
                // fails to change the torch makes the next tap ask for the same state again.
                nextTorchOn = !isTorchOn;
            }
        });
    }



    public static final void toggleFlashlight(FlashlightActivity activity) {
        activity.toggleTorch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_flashlight;
    }

    /**
     * Lazily created map from id to view; a missing view is stored as null and searched for again
     * on the next call.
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
}
