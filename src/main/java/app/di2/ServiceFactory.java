package app.di2;

import javax.inject.Provider;

import platform.AndroidConfig;
import tracking.AnalyticsClient;

/**
 * Providers are raw; get casts their results to ServiceConfig, AndroidConfig and AnalyticsClient
 * in that order, so other wiring throws ClassCastException.
 */
public final class ServiceFactory implements jv.d_2 {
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

  public static Service2 newInstance(ServiceConfig config, AndroidConfig androidConfig, AnalyticsClient analyticsClient) {
    return new Service2(config, androidConfig, analyticsClient);
  }

  /**
   * Every call queries all three providers and returns a new Service2.
   */
  public Service2 get() {
    return newInstance((ServiceConfig)firstProvider.get(),
        (AndroidConfig)secondProvider.get(), (AnalyticsClient)thirdProvider.get());
  }
}
