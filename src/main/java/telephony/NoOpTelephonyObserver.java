/*
 * TelephonyObserver that reports CellularUnknownType: its flow is created once with that value,
 * nothing here updates it, and start and stop do nothing.
 */
package telephony;

import app.keyboard.utils.AppLog;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

final class NoOpTelephonyObserver implements TelephonyObserver {
  private final StateFlow observable;

  public NoOpTelephonyObserver() {
    AppLog.Companion.verbose("InternalTelephonyObserverNoOp init");
    this.observable = StateFlowKt.MutableStateFlow(NetworkType.CellularType.CellularUnknownType.INSTANCE);
  }

  @Override
  public StateFlow getObservable() {
    return this.observable;
  }

  @Override
  public void start() {
  }

  @Override
  public void stop() {
  }
}
