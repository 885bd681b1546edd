/*
 * Produces ConditionMatcher objects for injection. On each call, get pulls a Context from the held
 * provider and passes it to newInstance. Callers that already hold a Context can call newInstance
 * directly.
 */
package com.qualeren.sdk.internal.framework.triggers;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TriggerFactory implements Factory {
  private final Provider<Context> contextProvider;

  public TriggerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TriggerFactory create(Provider<Context> contextProvider) {
    return new TriggerFactory(contextProvider);
  }

  public static ConditionMatcher newInstance(Context context) {
    return new ConditionMatcher(context);
  }

  @Override
  public ConditionMatcher get() {
    return newInstance(contextProvider.get());
  }
}
