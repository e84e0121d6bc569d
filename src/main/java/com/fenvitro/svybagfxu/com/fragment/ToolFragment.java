/*
 * Shows, for one chosen day, how many records each of four insect stages has and a two-column grid
 * of stage groups built from saved photos, and lets the user add photos to a stage or open a
 * group. The date picker sets selectedDate, and refreshCounts then re-queries LitePal for the
 * counts and the groups. Stage and group taps do not act directly: onClick and onGroupClick only
 * set the pending fields, and resumePendingAction, posted from onViewReady, then launches the
 * picker or opens BugStagePhotoActivity. The picker result comes back to onPickResult, which
 * copies the files, saves one BugRecordModel per photo under pendingStageIndex and the selected
 * day, and refreshes the screen.
 */
package com.fenvitro.svybagfxu.com.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaOptions;
import com.quexin.pickmedialib.PickMediaResult;
import com.fenvitro.svybagfxu.com.activity.BugStagePhotoActivity;
import com.fenvitro.svybagfxu.com.adapter.StageRecordAdapter;
import com.fenvitro.svybagfxu.com.base.BaseFragment;
import com.app.widget.GridSpacingItemDecoration;
import com.fenvitro.svybagfxu.com.entity.BugRecordGroup;
import com.fenvitro.svybagfxu.com.entity.BugRecordModel;
import com.fenvitro.svybagfxu.com.util.FileUtil;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import ijny.fyql.zhaozfy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * 按日期查看各阶段记录，可为任意阶段补充照片
 */
public class ToolFragment extends BaseFragment {

    /**
     * Stage names as stored in the stage column; their order sets the group order in loadGroups,
     * and positions 0 to 3 match stage indexes 1 to 4 in stageName.
     */
    private static final String[] STAGES = {"卵", "幼虫", "蛹", "羽化"};

    @BindView(R.id.fl_feed) FrameLayout flFeed;

    @BindView(R.id.tv_selected_date) TextView tvSelectedDate;

    @BindView(R.id.photo1) ImageView photo1;
    @BindView(R.id.photo2) ImageView photo2;
    @BindView(R.id.photo3) ImageView photo3;
    @BindView(R.id.photo4) ImageView photo4;

    @BindView(R.id.tv_count1) TextView tvCount1;
    @BindView(R.id.tv_count2) TextView tvCount2;
    @BindView(R.id.tv_count3) TextView tvCount3;
    @BindView(R.id.tv_count4) TextView tvCount4;

    @BindView(R.id.tv_empty_hint) TextView tvEmptyHint;
    @BindView(R.id.rv_records) RecyclerView rvRecords;

    private StageRecordAdapter adapter;
    /**
     * Selected day as yyyy-MM-dd, the same form used for the date column in every query and every
     * new record.
     */
    private String selectedDate = "";
    /**
     * Stage chosen by a card or photo tap, 1 to 4, or -1 when none; it is kept until onPickResult
     * so the saved records get that stage.
     */
    private int pendingStageIndex = -1;
    /**
     * Stage and date of a tapped group, held until resumePendingAction opens its photo page.
     */
    private String pendingStageName = "";
    private String pendingStageDate = "";
    /**
     * Set by a stage tap so resumePendingAction launches the picker; it takes precedence over a
     * pending group.
     */
    private boolean pickPhotosPending = false;

    private ActivityResultLauncher<PickMediaOptions> photoPickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    /**
     * setTodayDate and setupRecycler must run before refreshCounts, because its queries read
     * selectedDate and loadGroups fills the adapter.
     */
    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        setTodayDate();
        setupRecycler();
        refreshCounts();
    }

    @Override
    protected void onViewReady() {
        // Posting defers the pending action to the UI thread's message queue, after the current
        // view work, instead of running it inside view setup.
        flFeed.post(this::resumePendingAction);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The launcher is registered in onAttach because AndroidX requires result callers to be
        // registered before the fragment is created; launching it later from resumePendingAction
        // is then allowed.
        photoPickerLauncher = registerForActivityResult(new PickMediaContract(), this::onPickResult);
    }

    @OnClick({R.id.photo1, R.id.photo2, R.id.photo3, R.id.photo4, R.id.cc_calendar,
            R.id.card1, R.id.card2, R.id.card3, R.id.card4})
    public void onClick(View view) {
        // Card and photo of the same stage share a case, and the number set is the stage index
        // read by stageName; the picker itself is launched later by resumePendingAction.
        switch (view.getId()) {
            case R.id.cc_calendar:
                showDatePicker();
                break;
            case R.id.card1:
            case R.id.photo1:
                pendingStageIndex = 1;
                pickPhotosPending = true;
                refresh();
                break;
            case R.id.card2:
            case R.id.photo2:
                pendingStageIndex = 2;
                pickPhotosPending = true;
                refresh();
                break;
            case R.id.card3:
            case R.id.photo3:
                pendingStageIndex = 3;
                pickPhotosPending = true;
                refresh();
                break;
            case R.id.card4:
            case R.id.photo4:
                pendingStageIndex = 4;
                pickPhotosPending = true;
                refresh();
                break;
        }
    }

    private void setupRecycler() {
        // Two-column grid whose adapter starts empty; loadGroups supplies the data and a tap on an
        // item goes to onGroupClick.
        rvRecords.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        rvRecords.setNestedScrollingEnabled(false);
        rvRecords.addItemDecoration(new GridSpacingItemDecoration(2,
                QMUIDisplayHelper.dp2px(requireContext(), 8), QMUIDisplayHelper.dp2px(requireContext(), 12)));
        adapter = new StageRecordAdapter(new ArrayList<>());
        rvRecords.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onGroupClick);
    }

    private void setTodayDate() {
        selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        tvSelectedDate.setText(formatDateLabel(selectedDate));
    }

    private String formatDateLabel(String date) {
        // Returns the Chinese word for today when the date equals the current day, otherwise the
        // yyyy-MM-dd string itself.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        if (date.equals(today)) {
            return "今天";
        }
        return date;
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // Splits selectedDate on hyphens and lowers the month by one, because DatePickerDialog
        // counts months from 0; this relies on selectedDate always being yyyy-MM-dd.
        String[] parts = selectedDate.split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]) - 1;
        int day = Integer.parseInt(parts[2]);
        new DatePickerDialog(requireContext(), this::onDateSet, year, month, day).show();
    }

    private void onDateSet(DatePicker view, int year, int month, int day) {
        // Adds one back to the zero-based month and pads each field, so month index 0 and day 5
        // become -01-05, then reloads counts and groups for the new day.
        selectedDate = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                year, month + 1, day);
        tvSelectedDate.setText(formatDateLabel(selectedDate));
        refreshCounts();
    }

    private void onGroupClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter field, since the parameter of the same name shadows it; clearing
        // pickPhotosPending makes resumePendingAction open the group rather than the picker.
        BugRecordGroup group = this.adapter.getItem(position);
        pendingStageName = group.getStage();
        pendingStageDate = group.getDate();
        pickPhotosPending = false;
        refresh();
    }

    private void onPickResult(PickMediaResult result) {
        // Saves only when photos were picked and a day is selected, and shows the success toast
        // and refreshes only when at least one photo was stored.
        if (result.isPicked()) {
            List<MediaModel> list = result.getMediaList();
            if (list != null && !list.isEmpty() && selectedDate != null && !selectedDate.isEmpty()) {
                int count = savePickedPhotos(list);
                if (count > 0) {
                    String stageName = stageName(pendingStageIndex);
                    Toast.makeText(requireContext(),
                            stageName + "已保存 " + count + " 张照片",
                            Toast.LENGTH_SHORT).show();
                    refreshCounts();
                }
            }
        }
        // Reset on every result, including a cancel, so a later result without a new stage tap
        // saves nothing.
        pendingStageIndex = -1;
    }

    private int savePickedPhotos(List<MediaModel> list) {
        // Copies each picked file into app storage and saves one record per successful copy with
        // the pending stage, the selected day, a fixed description and the current time. Failed
        // copies are skipped: with three picked and one failing, two records are saved and 2 is
        // returned. With no stage selected it returns 0 without a toast; if every copy fails it
        // shows a failure toast and returns 0.
        String stage = stageName(pendingStageIndex);
        if (stage == null) {
            return 0;
        }
        int count = 0;
        String coverPath = "";
        for (MediaModel item : list) {
            String path = FileUtil.copyToAppStorage(requireContext(), item.getPath());
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            if (TextUtils.isEmpty(coverPath)) {
                coverPath = path;
            }
            BugRecordModel model = new BugRecordModel();
            model.setStage(stage);
            model.setPicPath(path);
            model.setDate(selectedDate);
            model.setDescription("记录");
            model.setCreateTime(System.currentTimeMillis());
            model.save();
            count++;
        }
        if (count == 0) {
            Toast.makeText(requireContext(), "图片保存失败，请重试", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return count;
    }

    private void launchPhotoPicker() {
        // Images only, between 1 and 9 per pick, with 200 items loaded per page; the result
        // arrives in onPickResult.
        PickMediaOptions config = new PickMediaOptions();
        config.selectImages();
        config.minCount(1);
        config.maxCount(9);
        config.pageSize(200);
        photoPickerLauncher.launch(config);
    }

    // 延迟回调后执行挂起的操作：选择照片或打开阶段照片页
    private void resumePendingAction() {
        if (pickPhotosPending) {
            launchPhotoPicker();
        } else if (!TextUtils.isEmpty(pendingStageName) && !TextUtils.isEmpty(pendingStageDate)) {
            openStagePhotos(pendingStageName, pendingStageDate);
        }
        // The pending flags are cleared after each run so a later post does not repeat the action;
        // pendingStageIndex is left set for onPickResult.
        pickPhotosPending = false;
        pendingStageName = "";
        pendingStageDate = "";
    }

    private void openStagePhotos(String stage, String date) {
        // BugStagePhotoActivity receives the stage and date under the extras keys stage and date.
        Intent intent = new Intent(requireContext(), BugStagePhotoActivity.class);
        intent.putExtra("stage", stage);
        intent.putExtra("date", date);
        startActivity(intent);
    }

    private void loadGroups() {
        // Shows the empty hint in place of the grid when the selected day has no group with an
        // existing photo.
        List<BugRecordGroup> groups = loadGroups(selectedDate);
        adapter.setList(groups);
        if (groups.isEmpty()) {
            tvEmptyHint.setVisibility(View.VISIBLE);
            rvRecords.setVisibility(View.GONE);
        } else {
            tvEmptyHint.setVisibility(View.GONE);
            rvRecords.setVisibility(View.VISIBLE);
        }
    }

    /** The stage groups of one date, as this tab and HistoryActivity list them. */
    public static List<BugRecordGroup> loadGroups(String date) {
        List<BugRecordGroup> groups = new ArrayList<>();
        for (String stage : STAGES) {
            // Records are sorted oldest first, so the cover and description come from the oldest
            // photo whose file still exists.
            List<BugRecordModel> records = LitePal.where("stage = ? and date = ?", stage, date)
                    .order("createTime asc").find(BugRecordModel.class);
            // Rows whose file is gone are dropped, so photoCount counts existing files only: three
            // egg rows with one deleted file give one egg group with count 2. A stage with no
            // existing file gets no group, so at most four groups come back, in STAGES order.
            records = filterExistingPhotos(records);
            if (records.isEmpty()) {
                continue;
            }
            BugRecordGroup group = new BugRecordGroup();
            group.setStage(stage);
            group.setDate(date);
            group.setCoverPath(records.get(0).getPicPath());
            group.setPhotoCount(records.size());
            String description = records.get(0).getDescription();
            group.setDescription(description == null ? "" : description);
            for (BugRecordModel item : records) {
                group.getPicPaths().add(item.getPicPath());
            }
            groups.add(group);
        }
        return groups;
    }

    private void refreshCounts() {
        // Counts come straight from the database without the file check in loadGroups, so a card
        // can show more records than its group's photo count, as 3 against 2 in that example.
        int c1 = LitePal.where("stage = ? and date = ?", "卵", selectedDate).count(BugRecordModel.class);
        int c2 = LitePal.where("stage = ? and date = ?", "幼虫", selectedDate).count(BugRecordModel.class);
        int c3 = LitePal.where("stage = ? and date = ?", "蛹", selectedDate).count(BugRecordModel.class);
        int c4 = LitePal.where("stage = ? and date = ?", "羽化", selectedDate).count(BugRecordModel.class);
        tvCount1.setText("已记录 " + c1 + " 条");
        tvCount2.setText("已记录 " + c2 + " 条");
        tvCount3.setText("已记录 " + c3 + " 条");
        tvCount4.setText("已记录 " + c4 + " 条");

        // The thumbnails go back to the add icon and the grid is reloaded for the same day.
        resetPhotoThumbnails();
        loadGroups();
    }

    private void resetPhotoThumbnails() {
        photo1.setImageResource(R.mipmap.cc_add);
        photo2.setImageResource(R.mipmap.cc_add);
        photo3.setImageResource(R.mipmap.cc_add);
        photo4.setImageResource(R.mipmap.cc_add);
    }

    private static List<BugRecordModel> filterExistingPhotos(List<BugRecordModel> records) {
        // Keeps the query order and returns a new list.
        List<BugRecordModel> valid = new ArrayList<>();
        for (BugRecordModel item : records) {
            if (FileUtil.fileExists(item.getPicPath())) {
                valid.add(item);
            }
        }
        return valid;
    }

    private String stageName(int stageIndex) {
        // Maps tap index 1 to 4 to the stored stage name; any other value, such as -1, gives null,
        // which savePickedPhotos treats as no stage.
        switch (stageIndex) {
            case 1:
                return "卵";
            case 2:
                return "幼虫";
            case 3:
                return "蛹";
            case 4:
                return "羽化";
            default:
                return null;
        }
    }
}
