package app.camera.di;

import app.keyboard.utils.Optional;

/**
 * Source of the module's Optional session; get() delegates to the static provideSession.
 */
public final class SessionProvider implements jv.d_2 {
  private final CameraModule module;

  public SessionProvider(CameraModule module) {
    this.module = module;
  }

  public static SessionProvider create(CameraModule module) {
    return new SessionProvider(
      module);
  }

  /**
   * The module's result passes through jv.f_2.f and is cast back to Optional.
   */
  public static Optional provideSession(CameraModule instance) {
    return (Optional) jv.f_2.f(instance.provideSession());
  }


  @Override
  public Optional get() {
    return SessionProvider.provideSession(module);
  }
}
