/*
 * Decides whether two locales count as the same for matching. Regional variants of one language
 * and one likely script match, while pseudo-locales match nothing but themselves.
 */
package support;

import java.util.Locale;

import localeutil.ScriptResolver;

public abstract class LocaleMatcher {
    public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale parseLanguageTag(String tag) {
        return Locale.forLanguageTag(tag);
    }

    public static boolean isEquivalentLocale(Locale locale, Locale locale2) {
        if (locale.equals(locale2)) {
            return true;
        }
        if (!locale.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        // Pseudo-locales match only through equals above, so en-XA against en-US is false here
        // even though the languages agree.
        Locale[] localeArr = PSEUDO_LOCALES;
        int length = localeArr.length;
        for (int i = 0; i < length; i++) {
            if (localeArr[i].equals(locale)) {
                return false;
            }
        }
        int length2 = localeArr.length;
        for (int i2 = 0; i2 < length2; i2++) {
            if (localeArr[i2].equals(locale2)) {
                return false;
            }
        }
        // The first locale's likely script decides: en-US and en-GB both resolve to Latn and
        // match, while zh-TW (Hant) and zh-CN (Hans) do not.
        String script = ScriptResolver.scriptOf(locale);
        if (!script.isEmpty()) {
            return script.equals(ScriptResolver.scriptOf(locale2));
        }
        // Reached only when no script is known; a first locale without a country then matches any
        // country of the same language, so swapping the arguments can change the answer.
        String country = locale.getCountry();
        if (country.isEmpty()) {
            return true;
        }
        return country.equals(locale2.getCountry());
    }
}
