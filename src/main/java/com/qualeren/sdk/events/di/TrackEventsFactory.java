/*
 * Builds a TrackApi by passing endpoints, Moshi and the API key to the events module's
 * provideTrackApi. get() reads all three providers and creates a result on each call. The events
 * component wraps this factory in DoubleCheck, so it keeps a single TrackApi.
 */
package com.qualeren.sdk.events.di;

import com.qualeren.sdk.events.internal.track.TrackApi;
import com.qualeren.sdk.internal.framework.api.ApiEndpoints;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackEventsFactory implements Factory {
  private final EventsModule module;

  private final Provider<ApiEndpoints> apiProvider;

  private final Provider<Moshi> scopeProvider;

  private final Provider<String> keyProvider;

  public TrackEventsFactory(EventsModule module, Provider<ApiEndpoints> apiProvider,
      Provider<Moshi> scopeProvider, Provider<String> keyProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.scopeProvider = scopeProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public TrackApi get() {
    // Providers are read in argument order: endpoints, then Moshi, then the key.
    return provideTrackRepository(module, apiProvider.get(), scopeProvider.get(), keyProvider.get());
  }

  public static TrackEventsFactory create(EventsModule module, Provider<ApiEndpoints> apiProvider,
      Provider<Moshi> scopeProvider, Provider<String> keyProvider) {
    return new TrackEventsFactory(module, apiProvider, scopeProvider, keyProvider);
  }

  public static TrackApi provideTrackRepository(EventsModule instance, ApiEndpoints api,
      Moshi scope, String apiKey) {
    // A null from provideTrackApi raises a NullPointerException here; the three inputs are passed
    // through without checks.
    return (TrackApi) Preconditions.checkNotNullFromProvides(instance.provideTrackApi(api, scope, apiKey));
  }
}
