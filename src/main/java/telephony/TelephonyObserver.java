package telephony;

import v00.j0_2;

/**
 * Package-private; implementations expose a j0_2 along with start and stop hooks.
 */
interface TelephonyObserver {
  j0_2 getObservable();

  void start();

  void stop();
}
