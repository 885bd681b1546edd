/*
 * Recording error whose message appends the cause's message; with a null cause, string
 * concatenation appends the literal text null instead.
 */
package app.camera.errors;

public final class InvalidRecorderConfigurationException extends VideoRecordingException {
  public InvalidRecorderConfigurationException(Throwable cause) {
    super("invalid-recorder-configuration", "The Video Recording failed because it was configured with invalid settings! " + (cause != null ? cause.getMessage() : null), false, cause);
  }
}
