/** Stand-in for the weather library's row of the daily forecast. */
package small.function.lib.model;

public class JwtModel {

    private final String date;
    private final String weather;
    private final String temperature;
    private final String wind;
    private final String humidity;

    public JwtModel(String date, String weather, String temperature, String wind, String humidity) {
        this.date = date;
        this.weather = weather;
        this.temperature = temperature;
        this.wind = wind;
        this.humidity = humidity;
    }

    public String getDate() {
        return date;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWind() {
        return wind;
    }

    public String getHumidity() {
        return humidity;
    }
}
