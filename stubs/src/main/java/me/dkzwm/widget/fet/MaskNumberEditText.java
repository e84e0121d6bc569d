/** Stand-in for FormattedEditText's MaskNumberEditText: a plain EditText (no mask formatting). */
package me.dkzwm.widget.fet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskNumberEditText extends EditText {
    public MaskNumberEditText(Context context) {
        super(context);
    }

    public MaskNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
