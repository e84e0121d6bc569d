/** Stand-in for the scrolling-text library's settings. */
package small.function.lib.model;

import java.util.ArrayList;

public class SettingsBean {

    /** Time of one pass across the screen, in ms. */
    private final int duration;
    private final int textSize;
    private final int textColor;
    private final int backgroundColor;
    private final int speed;
    private final ArrayList<Integer> colors;
    private final int colorIndex;
    private final int direction;

    public SettingsBean(int duration, int textSize, int textColor, int backgroundColor, int speed,
                        ArrayList<Integer> colors, int colorIndex, int direction) {
        this.duration = duration;
        this.textSize = textSize;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.speed = speed;
        this.colors = colors;
        this.colorIndex = colorIndex;
        this.direction = direction;
    }

    public int getDuration() {
        return duration;
    }
}
