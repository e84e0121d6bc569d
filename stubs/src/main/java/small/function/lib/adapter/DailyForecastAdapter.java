/** Stand-in for the weather library's daily forecast list: one column per day (date, weather, temperatures, wind, humidity). */
package small.function.lib.adapter;

import java.util.List;

import small.function.lib.model.JwtModel;

public class DailyForecastAdapter extends ColumnAdapter<JwtModel> {

    public DailyForecastAdapter(List<JwtModel> data) {
        super(data, 5);
    }

    @Override
    protected String[] texts(JwtModel item) {
        return new String[] {item.getDate(), item.getWeather(), item.getTemperature(), item.getWind(), item.getHumidity()};
    }
}
