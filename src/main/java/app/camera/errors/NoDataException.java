/*
 * Recording error with code no-data; the cause's message goes inside the parentheses, and a null
 * cause yields the text "(null)".
 */
package app.camera.errors;

public final class NoDataException extends VideoRecordingException {
  public NoDataException(Throwable cause) {
    super("no-data", "The Video Recording failed because no data was received! (" + (cause != null ? cause.getMessage() : null) + ") Did you stop the recording before any Frames arrived?", false, cause);
  }
}
