/*
 * Gets the languages provider for a MochaIME from KeyboardModule.INSTANCE; a null result from the
 * module fails with NullPointerException instead of being returned.
 */
package app.di;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LanguagesProviderFactory implements Factory<ImeLanguagesProvider> {
  public static ImeLanguagesProvider provideLanguagesProvider(MochaIME ime) {
    return Preconditions.checkNotNullFromProvides(KeyboardModule.INSTANCE.languagesProvider(ime));
  }
}
