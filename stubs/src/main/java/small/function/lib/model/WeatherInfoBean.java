/** Stand-in for the weather library's weather text with its code. */
package small.function.lib.model;

public class WeatherInfoBean {

    private final String wea;
    private final int code;

    public WeatherInfoBean(String wea, int code) {
        this.wea = wea;
        this.code = code;
    }

    public String getWea() {
        return wea;
    }

    public int getCode() {
        return code;
    }
}
