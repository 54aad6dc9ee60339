/*
 * Adapts a platform LocaleList to the LocaleListProvider interface and forwards every query to the
 * wrapped list. getWrapped hands the raw list out so that ConfigurationLocales can set it on a
 * Configuration.
 */
package support;

import android.os.LocaleList;

import java.util.Locale;
import java.util.Objects;

public final class LocaleListWrapper implements LocaleListProvider {

    public final LocaleList localeList;

    /**
     * The parameter is typed Object and cast here, so any argument that is not a LocaleList fails
     * at construction with a ClassCastException.
     */
    public LocaleListWrapper(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public final String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares the other provider's wrapped object with this list, so two wrappers of
        // equal lists are equal. hashCode also delegates to the list, which keeps it consistent
        // with equals.
        return Objects.equals(((LocaleListProvider) obj).getWrapped(), this.localeList);
    }

    @Override
    public final Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public final Object getWrapped() {
        return this.localeList;
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
