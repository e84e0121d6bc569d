/** Part of the weather library's forecast-list stand-ins: each item is a column of centred texts. */
package small.function.lib.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

abstract class ColumnAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /** Ids of the item's text views, top to bottom. */
    private final int[] ids;

    ColumnAdapter(List<T> data, int rows) {
        super(0, data);
        ids = new int[rows];
        for (int i = 0; i < rows; i++) {
            ids[i] = View.generateViewId();
        }
    }

    /** The item's texts, top to bottom. */
    protected abstract String[] texts(T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        for (int id : ids) {
            TextView text = new TextView(parent.getContext());
            text.setId(id);
            text.setGravity(Gravity.CENTER);
            item.addView(text);
        }
        return new BaseViewHolder(item);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        String[] texts = texts(item);
        for (int i = 0; i < ids.length; i++) {
            holder.setText(ids[i], texts[i]);
        }
    }
}
