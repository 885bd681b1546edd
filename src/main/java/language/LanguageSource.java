/*
 * Supplies the current language as a string for LanguageManager.
 */
package language;

public interface LanguageSource {
    String getLanguage();
}
