/*
 * Builds a ConnectivityMonitor from a ConnectivityManager and a TelephonyState, both obtained from
 * providers each time get runs, so every call produces a distinct monitor. TelephonyState is an
 * interface with a StateFlow, an operator name and start and stop hooks. Which implementation
 * arrives depends on the component's binding.
 */
package telephony;

import android.net.ConnectivityManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConnectivityFactory implements Factory {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<TelephonyState> telephonyStateProvider;

  public ConnectivityFactory(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<TelephonyState> telephonyStateProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.telephonyStateProvider = telephonyStateProvider;
  }

  public static ConnectivityFactory create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<TelephonyState> telephonyStateProvider) {
    return new ConnectivityFactory(connectivityManagerProvider, telephonyStateProvider);
  }

  public static ConnectivityMonitor newInstance(ConnectivityManager connectivityManager,
      TelephonyState telephonyState) {
    return new ConnectivityMonitor(connectivityManager, telephonyState);
  }

  @Override
  public ConnectivityMonitor get() {
    return newInstance(connectivityManagerProvider.get(), telephonyStateProvider.get());
  }
}
