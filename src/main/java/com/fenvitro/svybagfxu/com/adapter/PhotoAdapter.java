/*
 * Lists saved works. A path of exactly "0" marks the "new album" cell, and every other item shows
 * its cover and title.
 */
package com.fenvitro.svybagfxu.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitro.svybagfxu.com.entity.WorkModel;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;

import ijny.fyql.zhaozfy.R;

/** Saved works: cover and title; the item whose path is "0" is the add cell ("+"). */
public class PhotoAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    public PhotoAdapter() {
        super(R.layout.item_photo);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkModel item) {
        // Calling equals on the constant returns false for a null path instead of throwing.
        boolean add = "0".equals(item.getPath());
        // For the add cell the image is set to null, which clears any cover left over from a
        // recycled holder.
        holder.setVisible(R.id.tv_add, add)
                .setText(R.id.tv_name, add ? "新建相册" : item.getTitle())
                .setImageBitmap(R.id.iv_img, add ? null : BitmapUtils.thumb(item.getImg(), 300));
    }
}
