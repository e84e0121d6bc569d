/** Stand-in for the big-image viewer (ImagePreview). */
package e.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * A full-screen dialog showing one image file; a tap on the image closes it.
 * Optional buttons: "关闭" (close) and "保存" (save to the gallery).
 */
public class a {
    private Activity activity;
    private String path;
    private boolean closeButton;
    private boolean saveButton;

    /**
     * Each call makes a new viewer, whereas ImagePreview.getInstance() hands back one shared
     * instance.
     */
    public static a m() {
        return new a();
    }

    public a K(Activity activity) {
        this.activity = activity;
        return this;
    }

    public a L(String path) {
        this.path = path;
        return this;
    }

    /** Shows a close button. */
    public a M(boolean show) {
        closeButton = show;
        return this;
    }

    /** Shows a save (download) button. */
    public a N(boolean show) {
        saveButton = show;
        return this;
    }

    public a O() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        // Only a local file path is decoded, at full size with no zoom; ImagePreview also loads
        // image URLs and supports pinch zoom and paging across several images.
        image.setImageBitmap(BitmapFactory.decodeFile(path));
        image.setOnClickListener(v -> dialog.dismiss());
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout bar = new LinearLayout(activity);
        root.addView(bar, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        if (saveButton) {
            Button save = new Button(activity);
            save.setText("保存");
            save.setOnClickListener(v -> save());
            bar.addView(save);
        }
        if (closeButton) {
            Button close = new Button(activity);
            close.setText("关闭");
            close.setOnClickListener(v -> dialog.dismiss());
            bar.addView(close);
        }
        dialog.setContentView(root);
        dialog.show();
        return this;
    }

    private void save() {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, "image", null);
        } catch (Exception ignored) {
            // reported below as a failure
        }
        Toast.makeText(activity, uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
