/** Stand-in for AndroidX's ComponentActivity: the platform Activity plus registerForActivityResult over startActivityForResult. */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class ComponentActivity extends Activity {
    /** Request code of the first registration; each later one takes the next code. */
    private static final int FIRST_REQUEST = 0x6A00;
    private final List<BiConsumer<Integer, Intent>> results = new ArrayList<>();

    /**
     * Unlike AndroidX, which throws when an activity registers once it is STARTED, this stub
     * accepts registration at any point in the lifecycle.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        int requestCode = FIRST_REQUEST + results.size();
        results.add((resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
        return input -> startActivityForResult(contract.createIntent(this, input), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - FIRST_REQUEST;
        if (index >= 0 && index < results.size()) {
            results.get(index).accept(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
