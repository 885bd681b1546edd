/*
 * Catch-all camera error that uses unknown for both identifier strings. Its message is the cause's
 * own message when both the cause and that message are non-null, and otherwise a fixed fallback.
 */
package app.camera.errors;

public final class UnknownCameraException extends CameraException {
  public UnknownCameraException(Throwable cause) {
    super("unknown", "unknown", messageOf(cause), cause);
  }

  private static String messageOf(Throwable cause) {
    if (cause != null) {
      String it = cause.getMessage();
      if (it != null) {
        return it;
      }
    }

    return "An unknown camera error occured.";
  }
}
