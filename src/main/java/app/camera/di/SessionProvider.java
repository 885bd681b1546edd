/*
 * Adapts CameraModule.provideSession to a Dagger factory. The constructor and create only capture
 * the module, and get routes through the static provideSession, which is also usable without an
 * instance.
 */
package app.camera.di;

import app.keyboard.utils.Optional;

public final class SessionProvider implements dagger.internal.Factory {
  private final CameraModule module;

  public SessionProvider(CameraModule module) {
    this.module = module;
  }

  public static SessionProvider create(CameraModule module) {
    return new SessionProvider(
      module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides and is cast back to Optional.
   */
  public static Optional provideSession(CameraModule instance) {
    return (Optional) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSession());
  }


  @Override
  public Optional get() {
    // Nothing is cached here: each get calls into the module again.
    return SessionProvider.provideSession(module);
  }
}
