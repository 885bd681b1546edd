/*
 * Fetches ConsentInformation from SearchModule.provideUmpManager on each get() with no caching.
 * The search component passes it, unwrapped, into the search state factory.
 */
package com.qualeren.sdk.search.internal.di;

import com.qualeren.sdk.ump.ConsentInformation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UmpFactory implements Factory {
  private final SearchModule component;

  public UmpFactory(SearchModule component) {
    this.component = component;
  }

  public static UmpFactory create(SearchModule component) {
    return new UmpFactory(component);
  }

  public static ConsentInformation provideUmp(SearchModule component) {
    // A null result is rejected with NullPointerException instead of being returned.
    return (ConsentInformation) Preconditions.checkNotNullFromProvides(component.provideUmpManager());
  }

  @Override
  public ConsentInformation get() {
    return provideUmp(component);
  }
}
