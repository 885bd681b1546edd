package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemeRepository;

import jv.d_2;
import jv.f_2;

/**
 * Stores only the module. Each get() builds through provideKeyboardThemesRepository again, with no
 * instance kept here between calls.
 */
public final class KeyboardThemesRepositoryProvider implements d_2 {
  private final RepositoryModule module;

  public KeyboardThemesRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public KeyboardThemeRepository get() {
    return provideKeyboardThemesRepository(module);
  }

  public static KeyboardThemesRepositoryProvider create(RepositoryModule module) {
    return new KeyboardThemesRepositoryProvider(module);
  }

  public static KeyboardThemeRepository provideKeyboardThemesRepository(RepositoryModule instance) {
    return (KeyboardThemeRepository) f_2.f(instance.provideKeyboardThemesRepository());
  }
}
