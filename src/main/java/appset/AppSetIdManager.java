/*
 * Wraps a context and opens the private "app_set_id_storage" preferences. getPrefs is static, so
 * any caller holding a context can open the file without building an instance.
 */
package appset;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the context whose "app_set_id_storage" preferences keep the app set ID and the time it
 * was last used; CallbackRunnable kind 6 clears both once they expire.
 */
public final class AppSetIdManager {
    public final Context context;

    public AppSetIdManager(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
