/** Stand-in for ButterKnife's OnClick; the X_ViewBinding classes attach the listeners. */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface OnClick {
    int[] value() default {};
}
