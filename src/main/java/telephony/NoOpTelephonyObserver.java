package telephony;

import app.keyboard.utils.AppLog;

import v00.j0_2;
import v00.l0_2;

final class NoOpTelephonyObserver implements TelephonyObserver {
  private final j0_2 observable;

  public NoOpTelephonyObserver() {
    AppLog.Companion.verbose("InternalTelephonyObserverNoOp init");
    // Seeded with CellularUnknownType. Start and stop do nothing, so nothing in this class changes
    // that value.
    this.observable = l0_2.a(NetworkType.CellularType.CellularUnknownType.INSTANCE);
  }

  @Override
  public j0_2 getObservable() {
    return this.observable;
  }

  @Override
  public void start() {
  }

  @Override
  public void stop() {
  }
}
