/*
 * Capture-group camera error with code focus-requires-preview and a fixed message; the cause is an
 * explicitly cast null.
 */
package app.camera.errors;


public final class FocusRequiresPreviewException extends CameraException {
  public FocusRequiresPreviewException() {
    super("capture", "focus-requires-preview", "Focus requires preview={...} to be enabled!", (Throwable)null);
  }
}
