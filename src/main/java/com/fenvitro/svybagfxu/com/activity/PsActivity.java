package com.fenvitro.svybagfxu.com.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.entity.WorkModel;
import com.fenvitro.svybagfxu.com.util.BitmapHolder;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ijny.fyql.zhaozfy.R;

/**
 * Turns the picture in BitmapHolder by 90° steps. Confirm saves it as a work, puts it back in
 * BitmapHolder and returns RESULT_OK (which closes the preview too); back changes nothing.
 */
public class PsActivity extends BaseActivity {
    private ImageView image;
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("编辑");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("确定", R.id.top_bar_right_text).setOnClickListener(v -> save());
        bitmap = BitmapHolder.bitmap;
        image = findViewById(R.id.psImage);
        image.setImageBitmap(bitmap);
        findViewById(R.id.turnLeftButton).setOnClickListener(v -> turn(-90));
        findViewById(R.id.turnRightButton).setOnClickListener(v -> turn(90));
    }

    private void turn(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        image.setImageBitmap(bitmap);
    }

    /** Writes the file off the main thread, then keeps it as a work and closes with RESULT_OK. */
    private void save() {
        showLoading("");
        new Thread(() -> {
            String path = BitmapUtils.saveBitmap(context, bitmap);
            runOnUiThread(() -> {
                hideLoading();
                WorkModel model = new WorkModel();
                model.setImg(path);
                model.save();
                BitmapHolder.bitmap = bitmap;
                setResult(RESULT_OK);
                showMessage("保存成功");
                finish();
            });
        }).start();
    }
}
