/** Stand-in for ButterKnife's internal Utils: required-view look-ups used by the X_ViewBinding classes. */
package butterknife.internal;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            // The message gives the raw id only, without the resource entry name and @Nullable
            // hint the library adds.
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        return castView(findRequiredView(source, id, who), id, who, type);
    }

    public static <T> T castView(View view, int id, String who, Class<T> type) {
        if (!type.isInstance(view)) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type: "
                    + view.getClass().getName() + ", expected " + type.getName() + ".");
        }
        return type.cast(view);
    }
}
