/*
 * Supplies a CoroutineDispatcher taken from SearchModule.provideCoroutineScope and calls the
 * module on every get(). The search component caches it with DoubleCheck and passes it into the
 * view model factory.
 */
package com.qualeren.sdk.search.internal.di;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemeFactory implements Factory {
  private final SearchModule component;

  public ThemeFactory(SearchModule component) {
    this.component = component;
  }

  public static ThemeFactory create(SearchModule component) {
    return new ThemeFactory(component);
  }

  /**
   * Despite the class name, this returns the module's coroutine scope as CoroutineDispatcher.
   */
  public static CoroutineDispatcher provideTheme(SearchModule component) {
    // If the module returns a null dispatcher, this throws NullPointerException.
    return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(component.provideCoroutineScope());
  }

  @Override
  public CoroutineDispatcher get() {
    return provideTheme(component);
  }
}
