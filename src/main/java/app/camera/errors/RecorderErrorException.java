/*
 * Passes isRecoverable both to the superclass and to RecoverabilityMessages.describe, whose text
 * is placed before the cause's message.
 */
package app.camera.errors;

public final class RecorderErrorException extends VideoRecordingException {
  public RecorderErrorException(boolean isRecoverable, Throwable cause) {
    super("recorder-error", "An error occurred while recording a video! " + RecoverabilityMessages.describe(isRecoverable) + " " + (cause != null ? cause.getMessage() : null), isRecoverable, cause);
  }
}
