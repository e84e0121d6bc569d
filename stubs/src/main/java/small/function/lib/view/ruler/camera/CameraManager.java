/** Stand-in for the ruler library's camera manager: one camera preview through android.hardware.Camera. */
package small.function.lib.view.ruler.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {

    private static CameraManager instance;
    private Camera camera;

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager();
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    /** Opens the back camera and shows its preview in the holder's surface. */
    public void openCamera(SurfaceHolder holder) throws IOException {
        camera = Camera.open();
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /** Takes a picture; the JPEG bytes go to {@code jpeg}. */
    public void takePicture(Camera.PictureCallback jpeg) {
        camera.takePicture(null, null, jpeg);
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
