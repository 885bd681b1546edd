/*
 * The events component wraps this factory in DoubleCheck, so within one component the builder runs
 * once and its DependencyProvider is reused.
 */
package com.qualeren.sdk.events.di;

import android.content.Context;

import com.qualeren.sdk.internal.commons.DependencyProvider;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the DependencyProvider through the module's provideDatabaseBuilder, reading the Context provider
 * again on every get().
 */
public final class EventsCommonsFactory implements Factory {
  private final EventsModule module;

  private final Provider<Context> provider;

  public EventsCommonsFactory(EventsModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DependencyProvider get() {
    // Reads the Context at call time, so a caller sees whatever the provider holds then; in the
    // component that is a fixed instance.
    return provideCommons(module, provider.get());
  }

  public static EventsCommonsFactory create(EventsModule module, Provider<Context> provider) {
    return new EventsCommonsFactory(module, provider);
  }

  public static DependencyProvider provideCommons(EventsModule instance, Context context) {
    // A null return from provideDatabaseBuilder becomes a NullPointerException here instead of
    // reaching callers.
    return (DependencyProvider) Preconditions.checkNotNullFromProvides(instance.provideDatabaseBuilder(context));
  }
}
