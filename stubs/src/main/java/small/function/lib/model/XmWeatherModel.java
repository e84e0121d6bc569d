/** Stand-in for the weather library's model of the weather server's answer, parsed by Gson. */
package small.function.lib.model;

import java.util.List;

public class XmWeatherModel {

    private CurrentModel current;
    private ValueModel aqi;
    private HourlyModel forecastHourly;
    private DailyModel forecastDaily;

    public CurrentModel getCurrent() {
        return current;
    }

    public ValueModel getAqi() {
        return aqi;
    }

    public HourlyModel getForecastHourly() {
        return forecastHourly;
    }

    public DailyModel getForecastDaily() {
        return forecastDaily;
    }

    /** A figure with its unit, e.g. {"value":"60","unit":"%"}. */
    public static class ValueModel {
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }

    public static class FeelsLikeModel extends ValueModel {
    }

    public static class Wind {
        private ValueModel speed;
        private ValueModel direction;

        public ValueModel getSpeed() {
            return speed;
        }

        /** Degrees clockwise from north. */
        public ValueModel getDirection() {
            return direction;
        }
    }

    public static class CurrentModel {
        private TemperatureModel temperature;
        private FeelsLikeModel feelsLike;
        private ValueModel humidity;
        private ValueModel pressure;
        /** Weather code, e.g. "0" (晴). */
        private String weather;
        private Wind wind;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public FeelsLikeModel getFeelsLike() {
            return feelsLike;
        }

        public ValueModel getHumidity() {
            return humidity;
        }

        public ValueModel getPressure() {
            return pressure;
        }

        public String getWeather() {
            return weather;
        }

        public Wind getWind() {
            return wind;
        }

        public static class TemperatureModel extends ValueModel {
        }
    }

    /** One value per coming hour, e.g. {"unit":"℃","value":["26","27"]}. */
    public static class Series {
        private String unit;
        private List<String> value;

        public String getUnit() {
            return unit;
        }

        public List<String> getValue() {
            return value;
        }
    }

    /** A day's pair: temperature from = high, to = low; weather from = day, to = night. */
    public static class Range {
        private String from;
        private String to;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }
    }

    /** One pair per coming day, today first. */
    public static class RangeSeries {
        private String unit;
        private List<Range> value;

        public String getUnit() {
            return unit;
        }

        public List<Range> getValue() {
            return value;
        }
    }

    public static class HourlyModel {
        private Series temperature;
        private Series weather;

        public Series getTemperature() {
            return temperature;
        }

        public Series getWeather() {
            return weather;
        }
    }

    public static class DailyModel {
        private RangeSeries temperature;
        private RangeSeries weather;

        public RangeSeries getTemperature() {
            return temperature;
        }

        public RangeSeries getWeather() {
            return weather;
        }
    }
}
