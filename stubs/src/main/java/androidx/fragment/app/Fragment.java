/** Stand-in for AndroidX's Fragment: the platform Fragment plus requireContext and registerForActivityResult. */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class Fragment extends android.app.Fragment {
    /** Request code of the first registration; each later one takes the next code. */
    private static final int FIRST_REQUEST = 0x6B00;
    private final List<BiConsumer<Integer, Intent>> results = new ArrayList<>();

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /**
     * Unlike AndroidX, which throws when a fragment registers after it has been created, this stub
     * registers at any time; only launching needs an attached context.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        int requestCode = FIRST_REQUEST + results.size();
        results.add((resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
        return input -> startActivityForResult(contract.createIntent(requireContext(), input), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - FIRST_REQUEST;
        if (index >= 0 && index < results.size()) {
            results.get(index).accept(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
