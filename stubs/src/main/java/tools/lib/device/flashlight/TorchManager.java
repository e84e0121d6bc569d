/** Stand-in for the device library's torch switch: the platform's CameraManager.setTorchMode. */
package tools.lib.device.flashlight;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class TorchManager {

    private static final TorchManager INSTANCE = new TorchManager();
    private boolean torchOn;

    public interface TorchListener {
        void onTorchChanged(boolean isTorchOn);
    }

    public static TorchManager getInstance() {
        return INSTANCE;
    }

    /**
     * Switches the flash of the first camera that has one, then tells the listener the torch's
     * state; with no such camera or on an access error the state stays as it was.
     */
    public void setTorch(boolean on, TorchListener listener) {
        try {
            CameraManager manager = (CameraManager) application().getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, on);
                    torchOn = on;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            // state unchanged
        }
        listener.onTorchChanged(torchOn);
    }

    /** The callers pass no context: the running application is asked from ActivityThread. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
