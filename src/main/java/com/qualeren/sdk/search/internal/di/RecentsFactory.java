/*
 * Builds a RecentSearchStore by passing a Moshi and a PreferenceStore to the SearchModule's
 * provideRecentSearches. create() and the constructor only store the module and the two providers.
 */
package com.qualeren.sdk.search.internal.di;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.search.internal.recents.RecentSearchStore;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * tfProvider supplies the Moshi and dataProvider the PreferenceStore. Both are read on every get().
 */
public final class RecentsFactory implements Factory {
  private final SearchModule component;

  private final Provider tfProvider;

  private final Provider dataProvider;

  public RecentsFactory(SearchModule component, Provider tfProvider,
      Provider dataProvider) {
    this.component = component;
    this.tfProvider = tfProvider;
    this.dataProvider = dataProvider;
  }

  public static RecentsFactory create(SearchModule component, Provider tfProvider,
      Provider dataProvider) {
    return new RecentsFactory(component, tfProvider, dataProvider);
  }

  public static RecentSearchStore provideRecents(SearchModule component, Moshi jsonAdapter,
      PreferenceStore data) {
    // If the module returns a null store, this throws NullPointerException instead of handing the
    // null to callers.
    return (RecentSearchStore) Preconditions.checkNotNullFromProvides(component.provideRecentSearches(jsonAdapter, data));
  }

  @Override
  public RecentSearchStore get() {
    // If a provider yields a different type, the cast fails with ClassCastException before the
    // module is ever called.
    return provideRecents(component, (Moshi) tfProvider.get(), (PreferenceStore) dataProvider.get());
  }
}
