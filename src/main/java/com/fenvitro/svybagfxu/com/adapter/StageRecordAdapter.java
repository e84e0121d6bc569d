/*
 * Lists the day's record groups as cards, starting from the list handed to the constructor.
 */
package com.fenvitro.svybagfxu.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitro.svybagfxu.com.entity.BugRecordGroup;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;

import ijny.fyql.zhaozfy.R;

import java.util.List;

/** One card per stage of the day: cover, stage, date, photo count, description. */
public class StageRecordAdapter extends BaseQuickAdapter<BugRecordGroup, BaseViewHolder> {

    public StageRecordAdapter(List<BugRecordGroup> data) {
        super(R.layout.item_stage_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BugRecordGroup item) {
        // One chain fills the cover, stage, date, count and description. The count is given the
        // suffix " 张", so a count of 12 shows as "12 张".
        holder.setImageBitmap(R.id.iv_img, BitmapUtils.thumb(item.getCoverPath(), 300))
                .setText(R.id.tv_name, item.getStage())
                .setText(R.id.tv_date, item.getDate())
                .setText(R.id.tv_count, item.getPhotoCount() + " 张")
                .setText(R.id.tv_desc, item.getDescription());
    }
}
