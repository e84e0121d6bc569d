package com.fenvitro.svybagfxu.com.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.j_2;
import com.quexin.pickmedialib.m_2;
import com.quexin.pickmedialib.n_2;
import com.quexin.pickmedialib.o_2;
import com.fenvitro.svybagfxu.com.c.BaseActivity;
import com.fenvitro.svybagfxu.com.d.PictureAdapter;
import com.fenvitro.svybagfxu.com.entity.PictureModel;
import com.app.widget.GridSpacingItemDecoration;

import g.k.a.p.f_2;

import ijny.fyql.zhaozfy.R;

import java.util.List;

import org.litepal.LitePal;

/**
 * Grid of pictures belonging to one folder. The folder name comes from the "title" extra and is
 * both the title and the database key.
 */
public class AlbumPhotoActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView rv;

    private String folderName;
    private List<PictureModel> pictures;
    private PictureAdapter pictureAdapter;
    private ActivityResultLauncher<n_2> pickerLauncher;

    /**
     * 读取图片数据
     */
    private void loadPictures() {
        // Queries the database on every call, so the grid follows the saved rows rather than an
        // in-memory list.
        pictures = LitePal.where("folderName=?", folderName).find(PictureModel.class);
        pictureAdapter.S(pictures);
    }

    /**
     * 添加图片
     */
    private void onAddPictureClick(View view) {

        ActivityResultLauncher<n_2> launcher = this.pickerLauncher;
        n_2 options = new n_2();
        options.v();
        options.n(20);
        options.w(1);
        launcher.launch(options);
    }

    private void onBackButtonClick(View view) {
        finish();
    }

    /**
     * 图片选择
     */
    private void onPickResult(o_2 pickResult) {
        // If d() is false, nothing is saved and the grid is not reloaded.
        if (pickResult.d()) {
            // Saves one row per picked item, all tagged with the current folder. The grid is
            // reloaded once after the loop, not once per item.
            for (j_2 media : pickResult.c()) {

                PictureModel model = new PictureModel();
                model.setFolderName(folderName);
                model.setPicPath(media.j());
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
        viewer.L(pictureAdapter.z(position).getPicPath());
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

        topBar.v(folderName);
        topBar.u("添加图片", R.id.top_bar_right_image)
                .setOnClickListener((View view) -> onAddPictureClick(view));

        topBar.h().setOnClickListener((View v) -> onBackButtonClick(v));

        rv.setLayoutManager(new GridLayoutManager(context, 3));//网格布局

        // The span count 3 must match the GridLayoutManager above, or the spacing will not line up
        // with the columns.
        rv.addItemDecoration(new GridSpacingItemDecoration(3, f_2.a(context, 10),
                f_2.a(context, 10)));//设置item间距

        pictureAdapter = new PictureAdapter();
        rv.setAdapter(pictureAdapter);

        pictureAdapter.S(pictures);
        topBar.h().setOnClickListener((View view) -> onCloseClick(view));

        // The launcher has to be registered before the activity is started, which is why it is
        // created here and not in the click handler that uses it.
        pickerLauncher = registerForActivityResult(new m_2(), (o_2 result) -> onPickResult(result));

        pictureAdapter.X((adapter, view, position) -> onItemClick(adapter, view, position));//设置item点击事件

        pictureAdapter.P(R.layout.empty_view);//设置空页面

        loadPictures();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so rows saved while another screen was on top
        // show up.
        loadPictures();
    }

    private void onCloseClick(View view) {
        finish();
    }

}
