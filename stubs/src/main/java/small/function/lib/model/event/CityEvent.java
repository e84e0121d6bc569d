/** Stand-in for the weather library's event: a city was chosen. */
package small.function.lib.model.event;

public class CityEvent {

    private final String cityNum;
    private final String city;

    public CityEvent(String cityNum, String city) {
        this.cityNum = cityNum;
        this.city = city;
    }

    public String getCityNum() {
        return cityNum;
    }

    public String getCity() {
        return city;
    }
}
