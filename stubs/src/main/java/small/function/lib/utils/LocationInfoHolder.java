/** Stand-in for the weather library's helpers: time labels, default cities, forecast rows. */
package small.function.lib.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import small.function.lib.model.JwtModel;
import small.function.lib.model.JwxsModel;
import small.function.lib.model.XmWeatherModel;

public class LocationInfoHolder {

    /** Weather texts by code (0 晴 ... 18 雾); 53 is 霾. */
    private static final String[] WEATHER = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹", "雨夹雪",
            "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾"};

    public static String formatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** 0–5 凌晨, 6–10 上午, 11–12 中午, 13–17 下午, 18–23 晚上. */
    public static String getTimePeriod(int hour) {
        if (hour < 6) return "凌晨";
        if (hour < 11) return "上午";
        if (hour < 13) return "中午";
        if (hour < 18) return "下午";
        return "晚上";
    }

    /** The first city of the province in the address list, or null for an unknown province. */
    public static String getDefaultCity(String province) {
        switch (province) {
            case "北京":
            case "上海":
                return province;
            case "广东":
                return "广州";
            case "浙江":
                return "杭州";
            case "江苏":
                return "南京";
            case "四川":
                return "成都";
            case "湖北":
                return "武汉";
            default:
                return null;
        }
    }

    /** One row per hour from the current hour on: "HH:00", weather text, temperature with unit. */
    public static List<JwxsModel> buildHourlyList(XmWeatherModel.Series temperature, XmWeatherModel.Series weather) {
        List<JwxsModel> list = new ArrayList<>();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int n = Math.min(temperature.getValue().size(), weather.getValue().size());
        for (int i = 0; i < n; i++) {
            list.add(new JwxsModel(String.format(Locale.US, "%02d:00", (hour + i) % 24),
                    weatherText(weather.getValue().get(i)), temperature.getValue().get(i) + temperature.getUnit()));
        }
        return list;
    }

    /**
     * One row per day from today on: 今天, 明天, then MM/dd; "晴转多云" when day and night differ;
     * "low~high" with unit; the given wind and humidity texts on every row.
     */
    public static List<JwtModel> buildDailyList(XmWeatherModel.DailyModel daily, String windText, String humidityText) {
        List<JwtModel> list = new ArrayList<>();
        XmWeatherModel.RangeSeries temperature = daily.getTemperature();
        List<XmWeatherModel.Range> weather = daily.getWeather().getValue();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.US);
        int n = Math.min(temperature.getValue().size(), weather.size());
        for (int i = 0; i < n; i++) {
            String date = i == 0 ? "今天" : i == 1 ? "明天" : format.format(day.getTime());
            XmWeatherModel.Range w = weather.get(i);
            String text = w.getFrom().equals(w.getTo()) ? weatherText(w.getFrom())
                    : weatherText(w.getFrom()) + "转" + weatherText(w.getTo());
            XmWeatherModel.Range t = temperature.getValue().get(i);
            list.add(new JwtModel(date, text, t.getTo() + "~" + t.getFrom() + temperature.getUnit(), windText, humidityText));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    private static String weatherText(String code) {
        int c = Integer.parseInt(code);
        return c == 53 ? "霾" : c >= 0 && c < WEATHER.length ? WEATHER[c] : "未知";
    }
}
