/*
 * Factory that returns the Moshi instance from NetworkModule.provideJsonBuilder, calling the
 * module anew on each get(); ModelComponent's DoubleCheck makes one shared copy.
 */
package com.qualeren.sdk.ml.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class HttpClientProvider implements Factory<Moshi> {
  private final NetworkModule module;

  public HttpClientProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideHttpClient(module);
  }

  public static HttpClientProvider create(NetworkModule module) {
    return new HttpClientProvider(module);
  }

  public static Moshi provideHttpClient(NetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException if provideJsonBuilder returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonBuilder());
  }
}
