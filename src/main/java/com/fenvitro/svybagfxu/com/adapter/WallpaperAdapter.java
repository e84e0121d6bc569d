/*
 * Shows wallpapers from DataModel items, reading the file path in the img field.
 */
package com.fenvitro.svybagfxu.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitro.svybagfxu.com.entity.DataModel;
import com.fenvitro.svybagfxu.com.util.BitmapUtils;

import ijny.fyql.zhaozfy.R;

/** One wallpaper picture (img holds its file path). */
public class WallpaperAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public WallpaperAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        // img is passed straight to BitmapUtils.thumb on every bind.
        holder.setImageBitmap(R.id.iv_img, BitmapUtils.thumb(item.img, 300));
    }
}
