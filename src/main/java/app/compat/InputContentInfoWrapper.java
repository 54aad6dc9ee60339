/*
 * Adapts the platform InputContentInfo to the InputContentHandle interface. Every accessor and
 * requestPermission delegate straight to the wrapped instance, and getInfo returns that instance
 * itself so callers can store it as a Parcelable.
 */
package app.compat;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentHandle {

    public final InputContentInfo info;

    public InputContentInfoWrapper(Object platformInfo) {
        // Because the argument is cast here, an argument that is not an InputContentInfo fails at
        // construction rather than on first use.
        info = (InputContentInfo) platformInfo;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description,
                            Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        info.requestPermission();
    }

    @Override
    public final Object getInfo() {
        return info;
    }
}
