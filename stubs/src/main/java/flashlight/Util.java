/** Stand-in for the flashlight library's helpers: the colours offered for the scrolling text. */
package flashlight;

import java.util.Arrays;
import java.util.List;

public class Util {

    /** Colour resource ids of the platform. */
    public static List<Integer> getColor() {
        return Arrays.asList(android.R.color.white, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_light, android.R.color.holo_purple, android.R.color.black);
    }
}
