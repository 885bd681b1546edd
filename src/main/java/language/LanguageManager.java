/*
 * Picks a language source once, at construction, and records itself as the shared instance.
 */
package language;

import com.onesignal.OSSharedPreferences;

public class LanguageManager {
    private LanguageSource source;
    private static LanguageManager instance;

    public LanguageManager(OSSharedPreferences prefs) {
        instance = this;
        // A saved PREFS_OS_LANGUAGE value selects the preference store; otherwise the default
        // source stays in place until setSource replaces it.
        String prefLang = prefs.getString(prefs.getPreferencesName(), "PREFS_OS_LANGUAGE", null);
        if (prefLang != null) {
            source = new PreferenceLanguageStore(prefs);
        } else {
            source = new DefaultLanguageSource();
        }
    }

    public static LanguageManager getInstance() {
        // Returns the most recently constructed manager, or null before any exists.
        return instance;
    }

    public String getLanguage() {
        return source.getLanguage();
    }

    public void setSource(LanguageSource source) {
        this.source = source;
    }
}
