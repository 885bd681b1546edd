package telephony;

import v00.j0_2;

/**
 * Exposes a j0_2 and the operator name, plus start and stop hooks.
 */
public interface TelephonyState {
  j0_2 getObservable();

  String getOperatorName();

  void start();

  void stop();
}
