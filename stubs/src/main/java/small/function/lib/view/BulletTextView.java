/** Stand-in for the library's scrolling-text view: large text, turned by degrees, moved by dx. */
package small.function.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BulletTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int degrees;
    private float dx;

    public BulletTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(200);
        paint.setColor(Color.WHITE);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        invalidate();
    }

    public float getTextWidth() {
        return paint.measureText(text);
    }

    /** Set by the scroll animation ("dx"): the text's offset along its own line. */
    public void setDx(float dx) {
        this.dx = dx;
        invalidate();
    }

    public float getDx() {
        return dx;
    }

    /** Turns the canvas about the centre, then draws the text at dx, centred across its line. */
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        Paint.FontMetrics m = paint.getFontMetrics();
        canvas.drawText(text, dx, cy - (m.ascent + m.descent) / 2, paint);
        canvas.restore();
    }
}
