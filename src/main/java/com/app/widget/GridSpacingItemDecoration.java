/*
 * Puts an even horizontal gap between grid columns, with none at the outer edges, and adds a top
 * gap above every row after the first.
 */
package com.app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int topSpacing;

    /**
     * topSpacing is the second argument, before spacing.
     */
    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //设置偏移量
        int spacingIcon = spacing;
        //获取item position
        int position = parent.getChildAdapterPosition(view);
        //获取item的column
        int column = position % spanCount;

        //计算left和right,column*((1/spanCount)*spacingIcon-----与下面组合表达式相同
        outRect.left = column * spacingIcon / spanCount;
        // With spanCount 2 and spacing 10, column 0 gets left 0 and right 5, and column 1 gets
        // left 5 and right 0, so neighbours share a gap of 10.
        outRect.right = spacingIcon - (column + 1) * spacingIcon / spanCount;

        if (position >= spanCount) {
            //表示第二行之后，有了顶部偏移量
            outRect.top = topSpacing;
        }
    }
}
