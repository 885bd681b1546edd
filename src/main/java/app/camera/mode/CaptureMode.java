/*
 * Marker interface with three singleton implementations for photo, video and burst. Each has a
 * private constructor and a single INSTANCE, so modes can be compared by reference.
 */
package app.camera.mode;

public interface CaptureMode {
  public static final class PhotoMode implements CaptureMode {
    public static final CaptureMode.PhotoMode INSTANCE = new CaptureMode.PhotoMode();

    private PhotoMode() {}
  }

  public static final class VideoMode implements CaptureMode {
    public static final CaptureMode.VideoMode INSTANCE = new CaptureMode.VideoMode();

    private VideoMode() {}
  }

  public static final class BurstMode implements CaptureMode {
    public static final CaptureMode.BurstMode INSTANCE = new CaptureMode.BurstMode();

    private BurstMode() {}
  }
}
