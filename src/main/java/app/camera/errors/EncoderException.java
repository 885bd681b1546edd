/*
 * Wraps a video encoder failure with code encoder-error, a fixed message, false in the flag slot,
 * and the given cause.
 */
package app.camera.errors;

public final class EncoderException extends VideoRecordingException {
  public EncoderException(Throwable cause) {
    super("encoder-error", "The Video Encoder encountered an error occurred while recording a video!", false, cause);
  }
}
