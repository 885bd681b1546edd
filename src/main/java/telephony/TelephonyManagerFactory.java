package telephony;

import android.telephony.TelephonyManager;

import javax.inject.Provider;

import jv.d_2;

/**
 * Builds a new TelephonyManagerInfo on every get(), wrapping whatever TelephonyManager the
 * provider returns.
 */
public final class TelephonyManagerFactory implements d_2 {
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
