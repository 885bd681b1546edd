package com.qualeren.sdk.search.internal.di;

import com.qualeren.sdk.ump.ConsentInformation;

public final class UmpFactory implements jv.d_2 {
  private final SearchModule component;

  public UmpFactory(SearchModule component) {
    this.component = component;
  }

  public static UmpFactory create(SearchModule component) {
    return new UmpFactory(component);
  }

  /**
   * Yields ConsentInformation from provideUmpManager, and each get() calls the module again.
   */
  public static ConsentInformation provideUmp(SearchModule component) {
    return (ConsentInformation) jv.f_2.f(component.provideUmpManager());
  }

  @Override
  public ConsentInformation get() {
    return provideUmp(component);
  }
}
