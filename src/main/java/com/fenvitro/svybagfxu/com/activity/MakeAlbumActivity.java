/*
 * Makes a photo album video from pictures chosen elsewhere. start passes the pictures and the
 * title in the Intent. initViews shows a 100dp thumbnail for each picture and wires the make
 * button. make runs encode on a background thread; encode letterboxes each readable picture into
 * one 480×360 frame and writes it to an MP4 in the app's files directory. The first readable
 * picture also becomes the cover. Back on the UI thread, a successful result is saved as a
 * WorkModel, an UpdateDataEvent is posted and the screen closes.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.UpdateDataEvent;
import com.fenvitro.svybagfxu.com.entity.WorkModel;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;

import org.greenrobot.eventbus.EventBus;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ijny.fyql.zhaozfy.R;

/**
 * Shows the album title and the picked pictures; make encodes them into an MP4 slideshow
 * (each picture letterboxed into one frame size, held two seconds) and saves it as a work.
 */
public class MakeAlbumActivity extends BaseActivity {
    /**
     * Every frame of the video has this size, whatever the shape of the source picture.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 360;

    private ArrayList<MediaModel> pictures;
    private String title;

    public static void start(Context context, List<MediaModel> pictures, String title) {
        Intent intent = new Intent(context, MakeAlbumActivity.class);
        // Intent extras carry parcelable lists only as ArrayList, so any List is copied into one.
        intent.putParcelableArrayListExtra("Picture", new ArrayList<>(pictures));
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_album;
    }

    @Override
    protected void initViews() {
        pictures = getIntent().getParcelableArrayListExtra("Picture");
        title = getIntent().getStringExtra("title");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("制作相册");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.albumTitle)).setText(title);
        LinearLayout row = findViewById(R.id.pictureRow);
        // 100dp in pixels; for example, a density of 3 gives 300 px squares.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        for (MediaModel picture : pictures) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageBitmap(BitmapUtils.thumb(picture.getPath(), 300));
            view.setPadding(4, 4, 4, 4);
            row.addView(view, new LinearLayout.LayoutParams(size, size));
        }
        findViewById(R.id.makeButton).setOnClickListener(v -> make());
    }

    private void make() {
        showLoading("正在制作");
        // Decoding and encoding run off the main thread; only the result is handled in
        // runOnUiThread.
        new Thread(() -> {
            String[] made = encode();
            runOnUiThread(() -> {
                hideLoading();
                if (made == null) {
                    showMessage("没有可用的图片，相册未制作");
                    return;
                }
                WorkModel model = new WorkModel();
                model.setTitle(title);
                // made[0] is the video path and made[1] the cover image path, which is how encode
                // orders them.
                model.setPath(made[0]);
                model.setImg(made[1]);
                model.save();
                // Lets any subscriber reload its list of works after the new row is saved.
                EventBus.getDefault().post(new UpdateDataEvent());
                showMessage("制作成功");
                finish();
            });
        }).start();
    }

    /** Returns {video path, cover path}, or null when no picture could be read or encoding failed. */
    private String[] encode() {
        File video = new File(getFilesDir(), "album_" + System.currentTimeMillis() + ".mp4");
        // cover stays null until the first picture loads, so it is both the cover path and the
        // "any frame written" flag.
        String cover = null;
        Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The frame bitmap, the pixel array and the jcodec Picture are made once and reused for
        // every picture.
        int[] pixels = new int[WIDTH * HEIGHT];
        Picture pic = Picture.create(WIDTH, HEIGHT, ColorSpace.RGB);
        // Plane 0 holds R, G, B bytes side by side, three per pixel, so pixel i starts at index
        // 3·i.
        byte[] rgb = pic.getPlaneData(0);
        try {
            // The frame rate is Rational.R(1, 2), that is 1/2 frame per second.
            SequenceEncoder encoder = SequenceEncoder.createWithFps(NIOUtils.writableChannel(video), Rational.R(1, 2));
            for (MediaModel picture : pictures) {
                Bitmap b = BitmapUtils.loadBitmap(picture.getPath());
                if (b == null) {
                    continue;
                }
                if (cover == null) {
                    // Only the first readable picture is saved as the cover; pictures that fail to
                    // load are skipped.
                    cover = BitmapUtils.saveBitmap(this, b);
                }
                // Worked: a 1000×500 picture gives min(0.48, 0.72) = 0.48, so it is drawn 480×240,
                // from y = 60 to y = 300, with black bars above and below.
                float scale = Math.min((float) WIDTH / b.getWidth(), (float) HEIGHT / b.getHeight());
                float w = b.getWidth() * scale;
                float h = b.getHeight() * scale;
                // Painting black first wipes the previous picture from the reused frame.
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(b, null, new RectF((WIDTH - w) / 2, (HEIGHT - h) / 2, (WIDTH + w) / 2, (HEIGHT + h) / 2), paint);
                frame.getPixels(pixels, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
                for (int i = 0; i < pixels.length; i++) {
                    // Each 0–255 channel is shifted down by 128 into the signed byte range: 255
                    // becomes 127 and 0 becomes −128.
                    rgb[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
                    rgb[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
                    rgb[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
                }
                // Half a frame per second: each picture is held two seconds.
                encoder.encodeNativeFrame(pic);
            }
            // The video is written out by finish, after the last frame.
            encoder.finish();
        } catch (IOException e) {
            // Clearing cover sends an I/O failure down the same path as "no readable picture": the
            // video file is deleted and null is returned.
            cover = null;
        }
        if (cover == null) {
            video.delete();
            return null;
        }
        return new String[]{video.getPath(), cover};
    }
}
