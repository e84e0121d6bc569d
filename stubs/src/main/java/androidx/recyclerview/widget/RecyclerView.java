/** Stand-in for AndroidX's RecyclerView: one bound holder per item, laid out in rows of the layout manager's span count (no recycling, no scrolling). */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final ItemAnimator itemAnimator = new SimpleItemAnimator();
    private final State state = new State();
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private Rect[] offsets = new Rect[0];
    private int[] rowHeights = new int[0];

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, while AndroidX accepts null and detaches the current
        // adapter.
        adapter.recyclerView = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /**
     * The hint is ignored here, while AndroidX uses it to skip relayout when item changes cannot
     * change the list's size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Children are the item views in adapter order. */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    /** Creates and binds a fresh holder for every item. */
    void rebuild() {
        removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holders.add(holder);
            addView(holder.itemView);
            bind(i);
        }
    }

    @SuppressWarnings("unchecked")
    void bind(int position) {
        ViewHolder holder = holders.get(position);
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        requestLayout();
    }

    private int spanCount() {
        return layoutManager == null ? 1 : layoutManager.spanCount;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int span = spanCount();
        int width = MeasureSpec.getSize(widthSpec);
        int cell = MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / span, MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int n = getChildCount();
        offsets = new Rect[n];
        rowHeights = new int[(n + span - 1) / span];
        Rect one = new Rect();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            Rect o = offsets[i] = new Rect();
            for (ItemDecoration decoration : decorations) {
                one.setEmpty();
                decoration.getItemOffsets(one, child, this, state);
                o.set(o.left + one.left, o.top + one.top, o.right + one.right, o.bottom + one.bottom);
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(cell, o.left + o.right + lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(unspecified, 0, lp.height));
            int h = child.getMeasuredHeight() + o.top + o.bottom + lp.topMargin + lp.bottomMargin;
            rowHeights[i / span] = Math.max(rowHeights[i / span], h);
        }
        int total = getPaddingTop() + getPaddingBottom();
        for (int h : rowHeights) {
            total += h;
        }
        setMeasuredDimension(width, resolveSize(total, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = spanCount();
        int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / span;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            if (i > 0 && i % span == 0) {
                y += rowHeights[i / span - 1];
            }
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + i % span * cell + offsets[i].left + lp.leftMargin;
            int top = y + offsets[i].top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Supplies and binds the item views; notify* rebuild or rebind them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * This rebuilds at once with new holders, while AndroidX only marks items invalid and
         * rebinds them, reusing holders, on the next layout.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null && position >= 0 && position < recyclerView.holders.size()) {
                recyclerView.bind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Holds the span count: 1 for a list, the column count for a grid. */
    public abstract static class LayoutManager {
        int spanCount = 1;
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class ItemAnimator {
    }
}
