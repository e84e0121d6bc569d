/*
 * Shows colour swatches; each item is a drawable or colour resource id.
 */
package com.fenvitro.svybagfxu.com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ijny.fyql.zhaozfy.R;

/** A swatch per colour resource id. */
public class ColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // The id is applied as the background of v_color, so each cell shows exactly that
        // resource.
        holder.setBackgroundResource(R.id.v_color, item);
    }
}
