package com.qualeren.keyboard.inputmethod.latin.utils;

import android.view.inputmethod.InputMethodSubtype;

import java.util.Locale;

public final class SubtypeLocaleUtils {
    private SubtypeLocaleUtils() {
    }

    /** The subtype's language (and country) as the user reads it, e.g. "English (United States)". */
    public static String getSubtypeDisplayName(final InputMethodSubtype subtype) {
        final String[] parts = subtype.getLocale().split("_", 3);
        final Locale locale = parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]);
        final String name = locale.getDisplayName(locale);
        return name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
