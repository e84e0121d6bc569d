/** Stand-in for the library's thermometer view: a tube filled to the value on a -20..50 °C scale. */
package small.function.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Thermograph extends View {

    private static final float MIN = -20f;
    private static final float MAX = 50f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;

    public Thermograph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    /** Tube and bulb in the middle, mercury up to the value, the value as text to the right, inside the view. */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2;
        float r = Math.min(w, h) / 10;
        float top = r;
        float bottom = h - 3 * r;
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(cx - r / 2, top, cx + r / 2, bottom, r / 2, r / 2, paint);
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, bottom + r, r * 1.5f, paint);
        float level = (Math.max(MIN, Math.min(MAX, value)) - MIN) / (MAX - MIN);
        canvas.drawRect(cx - r / 3, bottom - level * (bottom - top), cx + r / 3, bottom + r, paint);
        paint.setColor(Color.DKGRAY);
        String text = value + "℃";
        paint.setTextSize(r * 1.5f);
        // smaller text where the room right of the tube, less a margin, is too narrow for it
        float room = w - r / 2 - (cx + r * 2);
        float width = paint.measureText(text);
        if (width > room) {
            paint.setTextSize(r * 1.5f * room / width);
        }
        canvas.drawText(text, cx + r * 2, bottom - level * (bottom - top), paint);
    }
}
