package com.qualeren.sdk.ml.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nt.t_2;

public final class HttpClientProvider implements Factory<t_2> {
  private final NetworkModule module;

  public HttpClientProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public t_2 get() {
    return provideHttpClient(module);
  }

  public static HttpClientProvider create(NetworkModule module) {
    return new HttpClientProvider(module);
  }

  /**
   * The client comes from the module's getMoshi. A null return throws NullPointerException rather
   * than being injected.
   */
  public static t_2 provideHttpClient(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getMoshi());
  }
}
