/*
 * Dagger factory that builds a Service2 from three raw providers. get resolves them and constructs
 * the service, while the static newInstance takes already-resolved values directly.
 */
package app.di2;

import javax.inject.Provider;

import platform.AndroidConfig;
import com.squareup.moshi.Moshi;

/**
 * Providers are raw; get casts their results to ServiceConfig, AndroidConfig and Moshi
 * in that order, so other wiring throws ClassCastException.
 */
public final class ServiceFactory implements dagger.internal.Factory {
  private final Provider firstProvider;
  private final Provider secondProvider;
  private final Provider thirdProvider;

  public ServiceFactory(Provider first, Provider second, Provider third) {
    firstProvider = first;
    secondProvider = second;
    thirdProvider = third;
  }

  public static ServiceFactory create(Provider first, Provider second, Provider third) {
    return new ServiceFactory(first, second, third);
  }

  public static Service2 newInstance(ServiceConfig config, AndroidConfig androidConfig, Moshi analyticsClient) {
    return new Service2(config, androidConfig, analyticsClient);
  }

  /**
   * Each call resolves all three providers from left to right and constructs a fresh Service2;
   * nothing is cached here.
   */
  public Service2 get() {
    return newInstance((ServiceConfig)firstProvider.get(),
        (AndroidConfig)secondProvider.get(), (Moshi)thirdProvider.get());
  }
}
