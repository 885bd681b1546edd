package telephony;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Package-private; implementations expose a StateFlow along with start and stop hooks.
 */
interface TelephonyObserver {
  StateFlow getObservable();

  void start();

  void stop();
}
