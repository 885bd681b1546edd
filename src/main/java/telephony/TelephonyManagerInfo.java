/*
 * Keeps the cellular type in a StateFlow that starts as unknown and that readers take through
 * getObservable. start and stop form a pair: start registers at most one display-info callback and
 * keeps it in callback, and stop unregisters that same callback.
 */
package telephony;

import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Cellular network type and operator name read from the TelephonyManager. From Android 12 the
 * type follows TelephonyDisplayInfo changes while started; before that it stays unknown.
 */
public final class TelephonyManagerInfo implements TelephonyState {
  private final TelephonyManager manager;
  private final MutableStateFlow observable =
      StateFlowKt.MutableStateFlow(NetworkType.CellularType.CellularUnknownType.INSTANCE);
  /**
   * Null when nothing is registered, so a repeated start does nothing and a stop without a start
   * is skipped.
   */
  private Object callback;

  public TelephonyManagerInfo(TelephonyManager manager) {
    this.manager = manager;
  }

  @Override
  public StateFlow getObservable() {
    return observable;
  }

  @Override
  public String getOperatorName() {
    return manager.getNetworkOperatorName();
  }

  @Override
  public void start() {
    if (Build.VERSION.SDK_INT >= 31 && callback == null) {
      DisplayInfoCallback displayInfoCallback = new DisplayInfoCallback();
      // Needs READ_PHONE_STATE on Android 12+; without it the type stays unknown.
      try {
        // Runnable::run runs each callback directly on the thread that delivers it, so the flow is
        // set from that thread.
        manager.registerTelephonyCallback(Runnable::run, displayInfoCallback);
        callback = displayInfoCallback;
      } catch (SecurityException e) {
        // Left null, so a later start tries to register again.
        callback = null;
      }
    }
  }

  @Override
  public void stop() {
    if (Build.VERSION.SDK_INT >= 31 && callback != null) {
      manager.unregisterTelephonyCallback(TelephonyCallbacks.cast(callback));
      callback = null;
    }
  }

  private final class DisplayInfoCallback extends TelephonyCallback
      implements TelephonyCallback.DisplayInfoListener {
    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
      // Each change replaces the flow's value, and StateFlow skips a value equal to the current
      // one.
      observable.setValue(NetworkTypeResolver.resolve(telephonyDisplayInfo));
    }
  }
}
