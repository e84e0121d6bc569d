/** Stand-in for the weather library's row of the hourly forecast. */
package small.function.lib.model;

public class JwxsModel {

    private final String time;
    private final String weather;
    private final String temperature;

    public JwxsModel(String time, String weather, String temperature) {
        this.time = time;
        this.weather = weather;
        this.temperature = temperature;
    }

    public String getTime() {
        return time;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
