/*
 * Dagger factory that builds a DeviceStemmerProvider from the context its wrapped provider yields,
 * creating a new one on each get(). Unlike the SQL factories it is not a singleton, since each
 * instance carries its own context provider.
 */
package com.qualeren.sdk.internal.framework.database.stemming;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StemmerProvider implements Factory<DeviceStemmerProvider> {
  private final Provider<Context> provider;

  public StemmerProvider(Provider<Context> provider) {
    this.provider = provider;
  }

  public static StemmerProvider of(Provider<Context> provider) {
    return new StemmerProvider(provider);
  }

  public static DeviceStemmerProvider create(Context context) {
    return new DeviceStemmerProvider(context);
  }

  @Override
  public DeviceStemmerProvider get() {
    return create(provider.get());
  }
}
