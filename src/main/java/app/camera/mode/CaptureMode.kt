package app.camera.mode

/**
 * Each mode is a singleton object, so comparing against it by identity works.
 */
sealed interface CaptureMode {
  object PhotoMode : CaptureMode

  object VideoMode : CaptureMode

  object BurstMode : CaptureMode
}
