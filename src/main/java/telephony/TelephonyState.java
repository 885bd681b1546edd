package telephony;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes a StateFlow and the operator name, plus start and stop hooks.
 */
public interface TelephonyState {
  StateFlow getObservable();

  String getOperatorName();

  void start();

  void stop();
}
