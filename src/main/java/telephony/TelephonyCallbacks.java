/*
 * Casts an object to TelephonyCallback, throwing ClassCastException for other types.
 */
package telephony;

import android.telephony.TelephonyCallback;

public abstract class TelephonyCallbacks {
  public static TelephonyCallback cast(Object obj) {
    return (TelephonyCallback) obj;
  }
}
