package app.compat;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content an input method commits: its URI, description, optional link and the platform object.
 */
public interface InputContentHandle {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();

    Object getInfo();
}
