/*
 * Dagger-style factory that obtains an AboveKeyboardAdvert from a SearchModule on every get() and
 * keeps no cache of its own.
 */
package com.qualeren.sdk.search.internal.di;

import com.qualeren.sdk.adverts.AboveKeyboardAdvert;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboveKeyboardAdvertFactory implements Factory {
  private final SearchModule component;

  public AboveKeyboardAdvertFactory(SearchModule component) {
    this.component = component;
  }

  public static AboveKeyboardAdvertFactory create(SearchModule component) {
    return new AboveKeyboardAdvertFactory(component);
  }

  public static AboveKeyboardAdvert provideAdvert(SearchModule component) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // instead of passing the null on.
    return (AboveKeyboardAdvert) Preconditions.checkNotNullFromProvides(component.provideAboveKeyboardAdvert());
  }

  @Override
  public AboveKeyboardAdvert get() {
    return provideAdvert(component);
  }
}
