package session;

import app.keyboard.utils.Optional;

/**
 * One shared factory of the default session: none. Each get() builds a new empty Optional.
 */
public final class DefaultsFactory implements dagger.internal.Factory<Optional<CameraSession>> {

  public static DefaultsFactory create() {
    return DefaultsFactoryHolder.INSTANCE;
  }

  @Override
  public Optional<CameraSession> get() {
    return new Optional<>(null);
  }

  private abstract static class DefaultsFactoryHolder {
    private static final DefaultsFactory INSTANCE = new DefaultsFactory();
  }
}
