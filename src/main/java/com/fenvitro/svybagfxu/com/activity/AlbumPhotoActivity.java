/*
 * Grid of pictures stored for one named folder. The "title" extra is both the top bar title and
 * the LitePal filter on PictureModel.folderName. The "添加图片" button launches a picker for 1 to 20
 * images. onPickResult saves one PictureModel row per picked path and then reloads the grid from
 * the database. Tapping a cell passes that cell's stored path to the e.a.a.a viewer. The grid is
 * reloaded at the end of initViews and again in every onResume, so rows saved elsewhere show up
 * when the screen returns.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaOptions;
import com.quexin.pickmedialib.PickMediaResult;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.adapter.PictureAdapter;
import com.fenvitro.svybagfxu.com.entity.PictureModel;
import com.app.widget.GridSpacingItemDecoration;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import ijny.fyql.zhaozfy.R;

import java.util.List;

import org.litepal.LitePal;

public class AlbumPhotoActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView rv;

    /**
     * Set once in initViews from the intent, then used both as the query key and as the value
     * written into new rows.
     */
    private String folderName;
    private List<PictureModel> pictures;
    private PictureAdapter pictureAdapter;
    private ActivityResultLauncher<PickMediaOptions> pickerLauncher;

    /**
     * 读取图片数据
     */
    private void loadPictures() {
        // Replaces the whole list each time rather than appending, so the adapter always mirrors
        // the rows currently stored for this folder.
        pictures = LitePal.where("folderName=?", folderName).find(PictureModel.class);
        pictureAdapter.setList(pictures);
    }

    /**
     * 添加图片
     */
    private void onAddPictureClick(View view) {

        PickMediaOptions options = new PickMediaOptions();
        options.selectImages();
        // With maxCount 20 and minCount 1, one pick can add at most 20 rows.
        options.maxCount(20);
        options.minCount(1);
        pickerLauncher.launch(options);
    }

    private void onBackButtonClick(View view) {
        finish();
    }

    /**
     * 图片选择
     */
    private void onPickResult(PickMediaResult pickResult) {
        // If isPicked() is false, nothing is saved and the grid is not reloaded.
        if (pickResult.isPicked()) {
            // Each picked item becomes its own row with the same folderName. Picking the same file
            // twice stores two rows.
            for (MediaModel media : pickResult.getMediaList()) {

                PictureModel model = new PictureModel();
                model.setFolderName(folderName);
                model.setPicPath(media.getPath());
                model.save();
            }

            loadPictures();
        }
    }

    /**
     * 图片预览
     */
    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        e.a.a.a viewer = e.a.a.a.m();//查看大图
        viewer.K(this.activity);
        // getItem(position) reads the adapter's current list, which loadPictures replaces
        // wholesale, so the position refers to the grid as last loaded.
        viewer.L(pictureAdapter.getItem(position).getPicPath());
        viewer.M(true);
        viewer.N(false);
        viewer.O();//开始预览
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_photo;
    }

    @Override
    protected void initViews() {

        folderName = getIntent().getStringExtra("title");

        topBar.setTitle(folderName);
        topBar.addRightTextButton("添加图片", R.id.top_bar_right_image)
                .setOnClickListener((View view) -> onAddPictureClick(view));

        topBar.addLeftBackImageButton().setOnClickListener((View v) -> onBackButtonClick(v));

        // Three columns; the decoration below must be given the same span count of 3 to space the
        // cells correctly.
        rv.setLayoutManager(new GridLayoutManager(context, 3));//网格布局

        rv.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(context, 10),
                QMUIDisplayHelper.dp2px(context, 10)));//设置item间距

        pictureAdapter = new PictureAdapter();
        rv.setAdapter(pictureAdapter);

        pictureAdapter.setList(pictures);
        topBar.addLeftBackImageButton().setOnClickListener((View view) -> onCloseClick(view));

        // registerForActivityResult is only allowed before the activity is started, so the
        // launcher has to be created during setup for onAddPictureClick to work.
        pickerLauncher = registerForActivityResult(new PickMediaContract(), (PickMediaResult result) -> onPickResult(result));

        pictureAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));//设置item点击事件

        // The empty layout shows whenever the loaded list has no rows for the folder.
        pictureAdapter.setEmptyView(R.layout.empty_view);//设置空页面

        loadPictures();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPictures();
    }

    private void onCloseClick(View view) {
        finish();
    }

}
