/** Stand-in for AndroidX's ActivityResultLauncher: starts the registered contract's activity. */
package androidx.activity.result;

public interface ActivityResultLauncher<I> {
    void launch(I input);
}
