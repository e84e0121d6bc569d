/** Stand-in for the weather library's daily forecast list: one column per day (date, weather, temperatures, wind, humidity). */
package small.function.lib.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import small.function.lib.model.JwtModel;

public class DailyForecastAdapter extends BaseQuickAdapter<JwtModel, BaseViewHolder> {

    /** Ids of the item's text views: date, weather, temperature, wind, humidity. */
    private final int[] ids = {View.generateViewId(), View.generateViewId(), View.generateViewId(),
            View.generateViewId(), View.generateViewId()};

    public DailyForecastAdapter(List<JwtModel> data) {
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
    protected void convert(BaseViewHolder holder, JwtModel item) {
        holder.setText(ids[0], item.getDate())
                .setText(ids[1], item.getWeather())
                .setText(ids[2], item.getTemperature())
                .setText(ids[3], item.getWind())
                .setText(ids[4], item.getHumidity());
    }
}
