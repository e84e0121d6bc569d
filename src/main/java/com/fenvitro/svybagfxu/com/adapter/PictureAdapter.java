/*
 * Shows an album's pictures by the path each PictureModel holds, in the shared item_image layout.
 */
package com.fenvitro.svybagfxu.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitro.svybagfxu.com.entity.PictureModel;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;

import ijny.fyql.zhaozfy.R;

/** One picture of the album. */
public class PictureAdapter extends BaseQuickAdapter<PictureModel, BaseViewHolder> {

    public PictureAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureModel item) {
        // Each bind decodes the picture again through BitmapUtils.thumb.
        holder.setImageBitmap(R.id.iv_img, BitmapUtils.thumb(item.getPicPath(), 300));
    }
}
