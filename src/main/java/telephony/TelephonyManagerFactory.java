/*
 * Creates a TelephonyManagerInfo around the TelephonyManager from its provider, building a new
 * wrapper on every get call; newInstance lets code that already holds a manager skip the provider.
 */
package telephony;

import android.telephony.TelephonyManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TelephonyManagerFactory implements Factory {
  private final Provider<TelephonyManager> managerProvider;

  public TelephonyManagerFactory(Provider<TelephonyManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static TelephonyManagerFactory create(Provider<TelephonyManager> managerProvider) {
    return new TelephonyManagerFactory(managerProvider);
  }

  public static TelephonyManagerInfo newInstance(TelephonyManager manager) {
    return new TelephonyManagerInfo(manager);
  }

  @Override
  public TelephonyManagerInfo get() {
    return newInstance(managerProvider.get());
  }
}
