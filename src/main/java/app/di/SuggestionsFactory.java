/*
 * Wraps a KeyboardContent as the primary SuggestionSource through KeyboardModule.INSTANCE,
 * throwing NullPointerException if the module returns null.
 */
package app.di;

import content.KeyboardContent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import keyboard.SuggestionSource;

public abstract class SuggestionsFactory implements Factory<SuggestionSource> {
  public static SuggestionSource primarySuggestions(KeyboardContent content) {
    return Preconditions.checkNotNullFromProvides(KeyboardModule.INSTANCE.primarySuggestions(content));
  }
}
