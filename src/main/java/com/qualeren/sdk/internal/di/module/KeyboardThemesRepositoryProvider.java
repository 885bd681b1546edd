/*
 * Bridges RepositoryModule's keyboard-themes method to Dagger's Factory so the component can wrap
 * it in DoubleCheck; get() delegates to a static helper that rejects a null result.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyboardThemesRepositoryProvider implements Factory {
  private final RepositoryModule module;

  public KeyboardThemesRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public KeyboardThemeRepository get() {
    return provideKeyboardThemesRepository(module);
  }

  /**
   * Builds a new factory object per call that holds only the module reference; the module is not
   * called yet.
   */
  public static KeyboardThemesRepositoryProvider create(RepositoryModule module) {
    return new KeyboardThemesRepositoryProvider(module);
  }

  public static KeyboardThemeRepository provideKeyboardThemesRepository(RepositoryModule instance) {
    return (KeyboardThemeRepository) Preconditions.checkNotNullFromProvides(instance.provideKeyboardThemesRepository());
  }
}
