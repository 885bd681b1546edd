/*
 * Wraps an input method subtype with a display name computed once at construction and an enabled
 * flag that starts false. equals and hashCode use only the subtype's locale string, so two
 * subtypes sharing a locale count as equal in sets and maps.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.inputmethod.InputMethodSubtype;

import com.qualeren.keyboard.inputmethod.latin.utils.SubtypeLocaleUtils;

/**
 * Subtype storing immutable display name and mutable enabled state.
 */
public final class SettingsSubtype {

    private final InputMethodSubtype subtype;
    private final String displayName;

    /**
     * Not set by the constructor, so a new instance starts disabled until setEnabled is called.
     */
    private boolean enabled;

    private SettingsSubtype(final InputMethodSubtype subtype) {
        this.subtype = subtype;
        displayName = SubtypeLocaleUtils.getSubtypeDisplayName(subtype);
    }

    public static SettingsSubtype of(final InputMethodSubtype subtype) {
        return new SettingsSubtype(subtype);
    }

    public InputMethodSubtype getSubtype() {
        return subtype;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean checked) {
        enabled = checked;
    }

    @Override
    public boolean equals(final Object o) {
        // Only the locale string is compared, so the display name, the enabled state and other
        // subtype details do not affect equality.
        if (o instanceof SettingsSubtype) {
            return ((SettingsSubtype) o).subtype.getLocale()
                    .equals(subtype.getLocale());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return subtype.getLocale().hashCode();
    }

    @Override
    public String toString() {
        return displayName;
    }
}
