/** Stand-in for the weather library's hourly forecast list: one column per hour (time, weather, temperature). */
package small.function.lib.adapter;

import java.util.List;

import small.function.lib.model.JwxsModel;

public class HourlyForecastAdapter extends ColumnAdapter<JwxsModel> {

    public HourlyForecastAdapter(List<JwxsModel> data) {
        super(data, 3);
    }

    @Override
    protected String[] texts(JwxsModel item) {
        return new String[] {item.getTime(), item.getWeather(), item.getTemperature()};
    }
}
