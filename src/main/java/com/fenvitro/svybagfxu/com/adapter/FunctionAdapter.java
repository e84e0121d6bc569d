/*
 * Lists tool buttons from the BtnModel list handed to the constructor, each with an icon and a
 * title.
 */
package com.fenvitro.svybagfxu.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvitro.svybagfxu.com.entity.BtnModel;

import ijny.fyql.zhaozfy.R;

import java.util.List;

/** Tool buttons: icon and title. */
public class FunctionAdapter extends BaseQuickAdapter<BtnModel, BaseViewHolder> {

    public FunctionAdapter(List<BtnModel> data) {
        // The given list becomes the adapter's initial data.
        super(R.layout.item_function, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BtnModel item) {
        // Both setters return the holder, so one chain fills the icon and then the name.
        holder.setImageResource(R.id.iv_icon, item.getIcon()).setText(R.id.tv_name, item.getTitle());
    }
}
