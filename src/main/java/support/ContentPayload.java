package support;

/**
 * Carries the locale list that ConfigurationLocales.setLocales puts into a Configuration.
 */
public final class ContentPayload {
    public final LocaleListProvider locales;

    public ContentPayload(LocaleListProvider locales) {
        this.locales = locales;
    }
}
