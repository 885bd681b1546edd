package language;

import com.onesignal.k3_2;

public class PreferenceLanguageStore implements LanguageSource {
    private final k3_2 prefs;

    public PreferenceLanguageStore(k3_2 prefs) {
        this.prefs = prefs;
    }

    /**
     * Uses the same PREFS_OS_LANGUAGE key that LanguageManager checks at construction.
     */
    public void setLanguage(String language) {
        prefs.f(prefs.i(), "PREFS_OS_LANGUAGE", language);
    }

    @Override
    public String getLanguage() {
        // Passes "en" as the fallback value for PREFS_OS_LANGUAGE.
        return prefs.d(prefs.i(), "PREFS_OS_LANGUAGE", "en");
    }
}
