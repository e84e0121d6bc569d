/*
 * Shows stage photos, one file path per row, in the item_image layout.
 */
package com.fenvitro.svybagfxu.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;

import ijny.fyql.zhaozfy.R;

/** One photo of the stage, by file path. */
public class BugStageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BugStageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // convert runs on every bind, so each reused holder decodes its picture again through
        // BitmapUtils.thumb.
        holder.setImageBitmap(R.id.iv_img, BitmapUtils.thumb(item, 300));
    }
}
