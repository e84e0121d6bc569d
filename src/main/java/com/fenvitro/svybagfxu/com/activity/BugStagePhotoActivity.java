/*
 * Photo grid for the records of one stage on one date. The "stage" and "date" extras make up the
 * title and filter BugRecordModel rows, which are ordered by createTime ascending. Only paths for
 * which FileUtil.fileExists is true are kept. The resulting list of plain path strings is loaded
 * into the adapter once in initViews, with no reload on resume. Tapping a cell hands that path to
 * the e.a.a.a viewer.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvitro.svybagfxu.com.base.BaseActivity;
import com.fenvitro.svybagfxu.com.adapter.BugStageAdapter;
import com.fenvitro.svybagfxu.com.entity.BugRecordModel;
import com.app.widget.GridSpacingItemDecoration;
import com.fenvitro.svybagfxu.com.util.FileUtil;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import ijny.fyql.zhaozfy.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BugStagePhotoActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;
    @BindView
    RecyclerView rv;

    private BugStageAdapter adapter;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 点击图片预览查看
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The adapter holds path strings directly, so the item itself is the path.
        String picPath = adapter.getItem(position);
        e.a.a.a viewer = e.a.a.a.m();
        viewer.K(this.activity);
        viewer.L(picPath);
        viewer.M(true);
        viewer.N(false);
        viewer.O();//开始预览
    }

    @Override
    protected int getLayoutId() {
        // The album layout is reused here; the binding class only needs its topBar and rv ids.
        return R.layout.activity_album_photo;
    }

    @Override
    protected void initViews() {

        String stage = getIntent().getStringExtra("stage");
        String date = getIntent().getStringExtra("date");

        // If an extra is absent, string concatenation puts the text "null" into the title rather
        // than failing.
        topBar.setTitle(stage + " · " + date);

        topBar.addLeftBackImageButton().setOnClickListener((View v) -> onBackClick(v));

        rv.setLayoutManager(new GridLayoutManager(context, 3));//网格布局

        rv.addItemDecoration(new GridSpacingItemDecoration(3,
                QMUIDisplayHelper.dp2px(context, 10), QMUIDisplayHelper.dp2px(context, 10)));//设置item间距

        adapter = new BugStageAdapter();//初始化图片集合的Adapter
        rv.setAdapter(adapter);

        adapter.setEmptyView(R.layout.empty_view);//设置空页面
        adapter.setOnItemClickListener((baseAdapter, v, position) -> onItemClick(baseAdapter, v, position));//图片预览


        // Both values must match exactly; ascending createTime keeps the grid in the order the
        // records were made.
        List<BugRecordModel> models = LitePal.where("stage = ? and date = ?", stage, date)
                .order("createTime asc").find(BugRecordModel.class);

        List<String> imgList = new ArrayList<>();
        for (BugRecordModel model : models) {//循环遍历拿到存在的图片
            String picPath = model.getPicPath();
            // Rows whose file is missing are skipped, so the grid can hold fewer cells than there
            // are matching records.
            if (FileUtil.fileExists(picPath)) imgList.add(picPath);
        }

        adapter.setList(imgList);//图片集合
    }

}
