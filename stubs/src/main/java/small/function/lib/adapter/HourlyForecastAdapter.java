/** Stand-in for the weather library's hourly forecast list: one column per hour (time, weather, temperature). */
package small.function.lib.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import small.function.lib.model.JwxsModel;

public class HourlyForecastAdapter extends BaseQuickAdapter<JwxsModel, BaseViewHolder> {

    /** Ids of the item's text views: time, weather, temperature. */
    private final int[] ids = {View.generateViewId(), View.generateViewId(), View.generateViewId()};

    public HourlyForecastAdapter(List<JwxsModel> data) {
        super(0, data);
    }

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
    protected void convert(BaseViewHolder holder, JwxsModel item) {
        holder.setText(ids[0], item.getTime())
                .setText(ids[1], item.getWeather())
                .setText(ids[2], item.getTemperature());
    }
}
