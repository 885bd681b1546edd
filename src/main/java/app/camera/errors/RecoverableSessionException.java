/*
 * Session-group camera error with code recoverable-error, a fixed message and the given cause.
 */
package app.camera.errors;

public final class RecoverableSessionException extends CameraException {
  public RecoverableSessionException(Throwable cause) {
    super("session", "recoverable-error", "An unknown error occurred while creating the Camera Session, but the Camera can recover from it.", cause);
  }
}
