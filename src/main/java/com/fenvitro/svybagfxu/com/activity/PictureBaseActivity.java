/*
 * Loads and hands back a picture for image screens. readPictureExtra copies the "Picture" intent
 * extra into mPicture, and loadBitmap decodes that path with Glide while a loading indicator is
 * shown. buildResultIntent packs a path under the same key. registerSaveResult sets up mSaveTurn
 * so that a screen launched through it closes this one when it returns RESULT_OK. The getters
 * throw until their field is set, so readPictureExtra must run before getMPicture or loadBitmap,
 * and registerSaveResult must run before getMSaveTurn.
 */
package com.fenvitro.svybagfxu.com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvitro.svybagfxu.com.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class PictureBaseActivity extends BaseActivity {
    protected String mPicture;
    protected ActivityResultLauncher<Intent> mSaveTurn;

    /**
     * Static bridge that lets the anonymous Glide target in loadBitmap call hideLoading on its
     * enclosing activity.
     */
    public static final void hideLoadingFor(PictureBaseActivity activity) {
        activity.hideLoading();
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when no path has been
     * stored in mPicture yet.
     */
    protected final String getMPicture() {
        String picture = this.mPicture;
        if (picture != null) {
            return picture;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPicture");
        throw null;
    }

    protected final ActivityResultLauncher<Intent> getMSaveTurn() {
        ActivityResultLauncher<Intent> launcher = this.mSaveTurn;
        if (launcher != null) {
            return launcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSaveTurn");
        throw null;
    }

    /**
     * Reads the picture path from the intent; finishes the activity and returns true when it is missing.
     */
    protected final boolean readPictureExtra() {
        String picture = getIntent().getStringExtra("Picture");
        if (picture == null) {
            // A missing extra is stored as an empty string, so the length check below treats an
            // absent extra and a blank one alike.
            picture = "";
        }
        this.mPicture = picture;
        if (picture != null) {
            if (!(picture.length() == 0)) {
                return false;
            }
            finish();
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPicture");
        throw null;
    }

    /**
     * AndroidX accepts this registration only before the activity reaches STARTED, so call it
     * during creation. The callback ignores any code other than RESULT_OK and leaves the screen
     * open.
     */
    protected final void registerSaveResult() {
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    PictureBaseActivity.this.finish();
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul…)\n            }\n        }");
        this.mSaveTurn = launcher;
    }

    protected final void loadBitmap(final Function1<? super Bitmap, Unit> success, final Function0<Unit> fail) {
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(fail, "fail");
        // Each of the two outcomes below hides this indicator before it invokes its own callback,
        // so success and fail are never both called for one load.
        showLoading("");
        RequestBuilder<Bitmap> builder = Glide.with(this.context).asBitmap();
        String picture = this.mPicture;
        if (picture != null) {
            builder.load(picture);
            builder.into(new CustomTarget<Bitmap>() {
                // Nothing to clear here: the bitmap is passed to success and this target keeps no
                // reference to it.
                @Override
                public void onLoadCleared(Drawable drawable) {
                }

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    Intrinsics.checkNotNullParameter(bitmap, "resource");
                    PictureBaseActivity.hideLoadingFor(PictureBaseActivity.this);
                    success.invoke(bitmap);
                }

                @Override
                public void onLoadFailed(Drawable drawable) {
                    super.onLoadFailed(drawable);
                    PictureBaseActivity.hideLoadingFor(PictureBaseActivity.this);
                    fail.invoke();
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPicture");
        throw null;
    }

    /**
     * Uses the same "Picture" key that readPictureExtra reads, so a path returned this way can be
     * read back by that method.
     */
    protected final Intent buildResultIntent(String picture) {
        Intrinsics.checkNotNullParameter(picture, "picture");
        Intent intent = new Intent();
        intent.putExtra("Picture", picture);
        return intent;
    }
}
