/*
 * TelephonyInfo that also accepts an explicit refresh request.
 */
package telephony;

public interface TelephonyMonitor extends TelephonyInfo {
  void refresh();
}
