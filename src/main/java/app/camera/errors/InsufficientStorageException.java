/*
 * Video recording error with code insufficient-storage, a fixed message, false in the flag slot,
 * and the cause.
 */
package app.camera.errors;

public final class InsufficientStorageException extends VideoRecordingException {
  public InsufficientStorageException(Throwable cause) {
    super("insufficient-storage", "There is not enough storage space available for a Video Recording.", false, cause);
  }
}
