/*
 * Session-group camera error with code invalid-output-configuration, raised with the given cause
 * when output or stream configuration fails.
 */
package app.camera.errors;

public final class InvalidOutputConfigurationException extends CameraException {
  public InvalidOutputConfigurationException(Throwable cause) {
    super("session", "invalid-output-configuration", "Failed to configure the Camera Session because the output/stream configurations are invalid!", cause);
  }
}
