/*
 * Finds a locale's likely script through ICU and turns a null answer into an empty string, so
 * callers can test isEmpty.
 */
package localeutil;

import androidx.core.text.ICUCompat;

import java.util.Locale;

public final class ScriptResolver {
    /**
     * The likely script of the locale after adding likely subtags, or "" when none is known.
     */
    public static String scriptOf(Locale locale) {
        // For example, plain "en" maximizes to en-Latn-US, so the result is "Latn".
        String script = ICUCompat.maximizeAndGetScript(locale);
        return script != null ? script : "";
    }
}
