/*
 * Reads and writes the language under PREFS_OS_LANGUAGE in the preferences' own file.
 */
package language;

import com.onesignal.OSSharedPreferences;

public class PreferenceLanguageStore implements LanguageSource {
    private final OSSharedPreferences prefs;

    public PreferenceLanguageStore(OSSharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setLanguage(String language) {
        prefs.saveString(prefs.getPreferencesName(), "PREFS_OS_LANGUAGE", language);
    }

    @Override
    public String getLanguage() {
        // Falls back to "en" when no language has been saved.
        return prefs.getString(prefs.getPreferencesName(), "PREFS_OS_LANGUAGE", "en");
    }
}
