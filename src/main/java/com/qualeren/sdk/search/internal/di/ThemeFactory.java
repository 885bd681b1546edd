package com.qualeren.sdk.search.internal.di;

import s00.g0_2;

public final class ThemeFactory implements jv.d_2 {
  private final SearchModule component;

  public ThemeFactory(SearchModule component) {
    this.component = component;
  }

  public static ThemeFactory create(SearchModule component) {
    return new ThemeFactory(component);
  }

  /**
   * Despite the class name, this returns the module's coroutine scope as g0_2.
   */
  public static g0_2 provideTheme(SearchModule component) {
    return (g0_2) jv.f_2.f(component.provideCoroutineScope());
  }

  @Override
  public g0_2 get() {
    return provideTheme(component);
  }
}
