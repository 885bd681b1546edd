package com.qualeren.sdk.events.di;

import android.content.Context;

import com.qualeren.sdk.internal.commons.EventsCommons;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces EventsCommons through the module's provideDatabaseBuilder, reading the Context provider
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
  public EventsCommons get() {
    return provideCommons(module, provider.get());
  }

  public static EventsCommonsFactory create(EventsModule module, Provider<Context> provider) {
    return new EventsCommonsFactory(module, provider);
  }

  /**
   * Static path with the Context already resolved; the module alone decides what is returned.
   */
  public static EventsCommons provideCommons(EventsModule instance, Context context) {
    return (EventsCommons) Preconditions.checkNotNullFromProvides(instance.provideDatabaseBuilder(context));
  }
}
