/*
 * Holds one LocaleListProvider in a final field that is fixed at construction.
 */
package support;

/**
 * Carries the locale list that ConfigurationLocales.setLocales puts into a Configuration.
 */
public final class LocaleListHolder {
    public final LocaleListProvider locales;

    public LocaleListHolder(LocaleListProvider locales) {
        this.locales = locales;
    }
}
