/*
 * Turns an AdBannerController into the secondary SuggestionSource through KeyboardModule.INSTANCE;
 * a null result throws NullPointerException rather than reaching callers.
 */
package app.di;

import app.ui.banner.AdBannerController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import keyboard.SuggestionSource;

public abstract class SecondarySuggestionsFactory implements Factory<SuggestionSource> {
  public static SuggestionSource secondarySuggestions(AdBannerController adController) {
    return Preconditions.checkNotNullFromProvides(KeyboardModule.INSTANCE.secondarySuggestions(adController));
  }
}
