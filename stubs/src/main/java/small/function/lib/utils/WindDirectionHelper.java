/** Stand-in for the library's wind-direction helper: degrees to one of 8 compass points. */
package small.function.lib.utils;

public class WindDirectionHelper {

    private static final String[] POINTS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    /** Each point covers 45°, centred on it: 337.5–22.5 is 北, 22.5–67.5 is 东北, ... */
    public String getDirection(double degrees) {
        double d = (degrees % 360 + 360) % 360;
        return POINTS[(int) ((d + 22.5) / 45) % 8];
    }
}
