/*
 * Declares the read-only queries on a locale list: language tags, indexed access, size, emptiness
 * and the wrapped platform object.
 */
package support;

import java.util.Locale;

/**
 * A list of locales behind one interface; getWrapped returns the platform list it holds.
 */
public interface LocaleListProvider {
    String toLanguageTags();

    Locale get(int index);

    Object getWrapped();

    boolean isEmpty();

    int size();
}
