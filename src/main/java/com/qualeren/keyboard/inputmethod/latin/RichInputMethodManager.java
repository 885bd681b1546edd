/*
 * A process-wide singleton that reports which input method subtypes (languages) this keyboard
 * declares and which are enabled, and keeps the keyboard's own enabled list and the
 * system-language flag in the default shared preferences. init stores the application context, the
 * InputMethodManager and the preferences once, and getInstance throws until then. Each lookup
 * first finds this package's InputMethodInfo among the installed input methods and reads its
 * subtypes from there. setEnabledSubtypes saves subtype locale strings, which
 * getEnabledInputMethodSubtypeListSolelyEnabledForKeyboardLocale matches back against the declared
 * subtypes. applySystemLanguages maps the device locales through convertLocalesToSubtypes into
 * that same saved set.
 */
package com.qualeren.keyboard.inputmethod.latin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.LocaleList;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.keyboard.utils.PreferencesProvider;

/**
 * Enabled subtypes (languages) of this keyboard, and the "use system languages" mode that makes
 * them follow the device's locales. init(context) must run before getInstance().
 */
public final class RichInputMethodManager {
    /**
     * Created eagerly with all fields null; only init fills them.
     */
    private static final RichInputMethodManager INSTANCE = new RichInputMethodManager();

    private static final String PREF_SYSTEM_LANGUAGE_MODE = "pref_system_language_mode";
    /**
     * Holds a string set of subtype locale strings such as "en_US", not subtype objects.
     */
    private static final String PREF_ENABLED_SUBTYPES = "pref_enabled_subtypes";

    private Context context;
    private InputMethodManager imm;
    private SharedPreferences prefs;

    private RichInputMethodManager() {
    }

    public static RichInputMethodManager getInstance() {
        // imm marks initialization: init sets it, so null here means init has not run.
        if (INSTANCE.imm == null) {
            throw new IllegalStateException("RichInputMethodManager.init(context) was not called");
        }
        return INSTANCE;
    }

    public static void init(final Context context) {
        // A second init is ignored, so the first caller's application context and preferences stay
        // in use.
        if (INSTANCE.imm != null) {
            return;
        }
        // The application context lives as long as the process, so keeping it does not hold on to
        // the calling service or activity.
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        INSTANCE.prefs = PreferencesProvider.INSTANCE.defaultPreferences(context);
    }

    private InputMethodInfo getInputMethodInfoOfThisIme() {
        final String packageName = context.getPackageName();
        // The first input method from this app's package is taken; when none is listed, callers
        // get null and treat it as no subtypes.
        for (final InputMethodInfo imi : imm.getInputMethodList()) {
            if (imi.getPackageName().equals(packageName)) {
                return imi;
            }
        }
        return null;
    }

    /** Every subtype this keyboard declares. */
    private List<InputMethodSubtype> getAllSubtypes() {
        final InputMethodInfo imi = getInputMethodInfoOfThisIme();
        final List<InputMethodSubtype> subtypes = new ArrayList<>();
        if (imi == null) {
            return subtypes;
        }
        for (int i = 0; i < imi.getSubtypeCount(); i++) {
            subtypes.add(imi.getSubtypeAt(i));
        }
        return subtypes;
    }

    /** The subtypes the system has enabled for this keyboard. */
    public List<InputMethodSubtype> loadEnabledInputMethodSubtypeList() {
        final InputMethodInfo imi = getInputMethodInfoOfThisIme();
        if (imi == null) {
            return Collections.emptyList();
        }
        // Passing true lets the system include implicitly enabled subtypes when the user has
        // enabled none explicitly.
        return imm.getEnabledInputMethodSubtypeList(imi, true);
    }

    /**
     * The subtypes enabled in the keyboard's own settings; with none saved, the ones the system
     * has enabled.
     */
    public List<InputMethodSubtype> getEnabledInputMethodSubtypeListSolelyEnabledForKeyboardLocale() {
        final Set<String> saved = prefs.getStringSet(PREF_ENABLED_SUBTYPES, null);
        // An empty saved set is treated like none saved, so after setEnabledSubtypes with an empty
        // list this returns the system's enabled list.
        if (saved == null || saved.isEmpty()) {
            return loadEnabledInputMethodSubtypeList();
        }
        final List<InputMethodSubtype> enabled = new ArrayList<>();
        // The result follows the declaration order, not the saved order; a saved locale shared by
        // several subtypes enables each of them, and one matching none is dropped.
        for (final InputMethodSubtype subtype : getAllSubtypes()) {
            if (saved.contains(subtype.getLocale())) {
                enabled.add(subtype);
            }
        }
        return enabled;
    }

    public RichInputMethodSubtype getCurrentSubtype() {
        InputMethodSubtype subtype = imm.getCurrentInputMethodSubtype();
        // With no current subtype reported, the first enabled subtype is used, or else one built
        // for the default locale.
        if (subtype == null) {
            final List<InputMethodSubtype> enabled =
                    getEnabledInputMethodSubtypeListSolelyEnabledForKeyboardLocale();
            if (!enabled.isEmpty()) {
                subtype = enabled.get(0);
            } else {
                // No subtype of this keyboard is enabled yet: it types in the device's language.
                subtype = new InputMethodSubtype.InputMethodSubtypeBuilder()
                        .setSubtypeLocale(java.util.Locale.getDefault().toString())
                        .setSubtypeMode("keyboard")
                        .build();
            }
        }
        return new RichInputMethodSubtype(subtype);
    }

    public boolean isSystemLanguageMode() {
        // Defaults to true, so with nothing saved the keyboard follows the device's languages.
        return prefs.getBoolean(PREF_SYSTEM_LANGUAGE_MODE, true);
    }

    public void setSystemLanguageMode(final boolean systemLanguageMode) {
        prefs.edit().putBoolean(PREF_SYSTEM_LANGUAGE_MODE, systemLanguageMode).apply();
    }

    /** The device's locales, most preferred first. */
    public List<Locale> getSystemLocales() {
        // Read from the system resources' configuration, so the list is the device's locale list
        // in its order of preference.
        final LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        final List<Locale> result = new ArrayList<>();
        for (int i = 0; i < locales.size(); i++) {
            result.add(locales.get(i));
        }
        return result;
    }

    /**
     * For each locale, this keyboard's subtype of the same language and country, or else of the
     * same language; locales with neither are left out.
     */
    public List<InputMethodSubtype> convertLocalesToSubtypes(final List<Locale> locales) {
        final List<InputMethodSubtype> all = getAllSubtypes();
        // The set keeps the locales' order and drops a subtype matched twice: locales en_US and
        // en_GB with only an "en_US" subtype yield it once, since en_GB falls back to the
        // same-language subtype.
        final LinkedHashSet<InputMethodSubtype> result = new LinkedHashSet<>();
        for (final Locale locale : locales) {
            InputMethodSubtype match = null;
            for (final InputMethodSubtype subtype : all) {
                final Locale subtypeLocale = localeOf(subtype);
                // For locale fr_CA with subtypes fr_FR then fr_CA, fr_FR is kept as the
                // same-language fallback, then fr_CA matches language and country and replaces it,
                // ending the scan.
                if (subtypeLocale.getLanguage().equals(locale.getLanguage())) {
                    if (subtypeLocale.getCountry().equals(locale.getCountry())) {
                        match = subtype;
                        break;
                    }
                    if (match == null) {
                        match = subtype;
                    }
                }
            }
            if (match != null) {
                result.add(match);
            }
        }
        return new ArrayList<>(result);
    }

    /** Enables the subtypes that match the device's locales. */
    public void applySystemLanguages() {
        // This also turns system-language mode on, in the same preferences write.
        setEnabledSubtypes(convertLocalesToSubtypes(getSystemLocales()), true);
    }

    public void setEnabledSubtypes(final List<InputMethodSubtype> subtypes,
            final boolean systemLanguageMode) {
        // Two subtypes with the same locale string become one entry, and on reading both are
        // enabled again.
        final Set<String> locales = new LinkedHashSet<>();
        for (final InputMethodSubtype subtype : subtypes) {
            locales.add(subtype.getLocale());
        }
        // Both keys go into one edit; apply writes to disk later but this preferences instance
        // sees the new values at once.
        prefs.edit()
                .putStringSet(PREF_ENABLED_SUBTYPES, locales)
                .putBoolean(PREF_SYSTEM_LANGUAGE_MODE, systemLanguageMode)
                .apply();
    }

    private static Locale localeOf(final InputMethodSubtype subtype) {
        // At most three parts, so a variant stays in the third and is ignored: "en_US_POSIX" gives
        // Locale("en", "US"), and "de" gives Locale("de").
        final String[] parts = subtype.getLocale().split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        return new Locale(parts[0], parts[1]);
    }
}
