package language;

import java.util.Locale;

/**
 * The device language, used while no language was stored.
 */
public class DefaultLanguageSource implements LanguageSource {
    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
