/*
 * Shows a wallpaper tab: a three-column grid of bundled images and a feed ad, with the header
 * hidden. initData sets up the grid. A background thread then decodes the mipmaps bztp1 to bztp15,
 * saves each as a PNG in the cache dir and hands the file paths to the adapter on the UI thread. A
 * tap stores the item in selectedWallpaper and calls refresh(). openPreview, posted from
 * onViewReady, passes that item's file path to the e.a.a.a builder and then clears the selection.
 */
package com.fenvitro.svybagfxu.com.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.fenvitro.svybagfxu.com.adapter.WallpaperAdapter;
import com.fenvitro.svybagfxu.com.base.BaseFragment;
import com.fenvitro.svybagfxu.com.entity.DataModel;
import com.app.widget.GridSpacingItemDecoration;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import ijny.fyql.zhaozfy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Tab3Fragment extends BaseFragment {

    @BindView(R.id.iv_wallpaper_header)
    QMUIRadiusImageView2 ivWallpaperHeader;

    @BindView(R.id.rv_wallpapers)
    RecyclerView rvWallpapers;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private WallpaperAdapter wallpaperAdapter;
    /**
     * This list is filled on the worker thread and read by updateAdapter on the UI thread; each
     * load replaces its whole contents rather than appending.
     */
    private List<DataModel> wallpapers = new ArrayList<>();
    private DataModel selectedWallpaper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void onViewReady() {
        flFeed.post(this::openPreview);
    }

    @Override
    protected void initData() {
        if (ivWallpaperHeader != null) {
            ivWallpaperHeader.setVisibility(View.GONE);
        }
        loadFeedAd(flFeed);
        setupRecycler();
        loadWallpapersInBackground();
    }

    private void loadWallpapersInBackground() {
        // Decoding and writing up to 15 bitmaps is disk and CPU work, so it runs off the main
        // thread.
        new Thread(this::loadLocalWallpapers).start();
    }

    private void setupRecycler() {
        rvWallpapers.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        rvWallpapers.setNestedScrollingEnabled(false);
        // With 3 columns and, say, a 30 px gap, the columns get left/right offsets of 0/20, 10/10
        // and 20/0; every row after the first gets the 8 dp top gap.
        rvWallpapers.addItemDecoration(new GridSpacingItemDecoration(3,QMUIDisplayHelper.dp2px(requireContext(),8),QMUIDisplayHelper.dp2px(requireContext(),10)));
        wallpaperAdapter = new WallpaperAdapter();
        rvWallpapers.setAdapter(wallpaperAdapter);
        wallpaperAdapter.setOnItemClickListener(this::onWallpaperClick);
    }

    private void onWallpaperClick(BaseQuickAdapter adapter, View view, int position) {
        selectedWallpaper = wallpaperAdapter.getItem(position);
        refresh();
    }

    private void openPreview() {
        if (selectedWallpaper != null) {
            e.a.a.a builder = e.a.a.a.m();
            builder.K(activity);
            builder.L(selectedWallpaper.content);
            builder.M(true);
            builder.N(true);
            builder.O();
        }
        // The selection is cleared even when nothing was selected, so each tap opens at most one
        // preview.
        selectedWallpaper = null;
    }

    // Copies the bundled mipmap wallpapers into the cache dir so they can be opened by file path
    private void loadLocalWallpapers() {
        List<DataModel> data = new ArrayList<>();
        String packageName = requireContext().getPackageName();
        File wallpaperDir = new File(requireContext().getCacheDir(), "local_tab3_wallpapers");
        if (!wallpaperDir.exists()) {
            wallpaperDir.mkdirs();
        }

        for (int i = 1; i <= 15; i++) {
            // getIdentifier returns 0 for a name with no matching mipmap, so gaps in the numbering
            // are skipped.
            int resId = requireContext().getResources().getIdentifier("bztp" + i, "mipmap", packageName);
            if (resId == 0) {
                continue;
            }

            File outFile = new File(wallpaperDir, "bztp" + i + ".png");
            // A cached PNG from an earlier run is reused; an empty one is treated as missing and
            // written again.
            if (!outFile.exists() || outFile.length() == 0) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeResource(requireContext().getResources(), resId);
                    if (bitmap != null) {
                        try (FileOutputStream fos = new FileOutputStream(outFile)) {
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                throw new IOException("compress failed");
                            }
                            fos.flush();
                        } finally {
                            // The finally block recycles the bitmap whether compress succeeded or
                            // threw, since the bitmap is only needed for this write.
                            bitmap.recycle();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partly written file would be listed and reused as a broken wallpaper.
                    outFile.delete();
                }
            }

            // Only files that exist after the attempt are listed; a null decode or a failed write
            // that was deleted leaves that slot out.
            if (outFile.exists()) {
                DataModel model = new DataModel();
                String imagePath = outFile.getAbsolutePath();
                model.img = imagePath;
                model.content = imagePath;
                data.add(model);
            }
        }

        wallpapers.clear();
        wallpapers.addAll(data);

        // Adapter changes must happen on the main thread; if the fragment has no activity by this
        // point, the list is stored but not shown.
        if (activity != null) {
            activity.runOnUiThread(this::updateAdapter);
        }
    }

    private void updateAdapter() {
        wallpaperAdapter.setList(wallpapers);
    }

}
