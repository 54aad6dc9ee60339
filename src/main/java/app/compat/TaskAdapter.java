/*
 * Delivers content committed by an input method to an AppCompatEditText, and also acts as a
 * constraint-layout Interpolator for a string target. commitContent grants URI read permission
 * when asked, then packs the content URI, description, link URI and extras into a
 * ContentInfoCompat and reports whether the view consumed it.
 */
package app.compat;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.ViewCompat;

/**
 * One adapter serving Interpolator and commitContent. Each method casts target to the type it needs,
 * so a mismatched target throws ClassCastException.
 */
public final class TaskAdapter implements Interpolator {
    public final int kind;
    public final Object target;

    public TaskAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public boolean commitContent(AdListener adListener, int flags, Bundle bundle) {
        // Permission is requested and the platform info attached only on API 25 and up with the
        // grant-read flag set. A failed request returns false before anything is delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentHandle) adListener.handle).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable info = (Parcelable) ((InputContentHandle) adListener.handle).getInfo();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copying the bundle leaves the caller's Bundle unchanged when the info extra is
                // added.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        InputContentHandle handle = (InputContentHandle) adListener.handle;
        ClipData clipData = new ClipData(handle.getDescription(), new ClipData.Item(handle.getContentUri()));
        // The Builder picks its own implementation for the API level.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(handle.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns whatever part the view did not handle. So null means
        // everything was consumed, and the commit counts as successful.
        if (ViewCompat.performReceiveContent((AppCompatEditText) this.target, builder.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public float getInterpolation(float f) {
        // The target string is passed with type -1, and the interpolator is fetched on every call
        // rather than cached here.
        return Transition.getInterpolator(-1, (String) this.target).getInterpolation(f);
    }
}
