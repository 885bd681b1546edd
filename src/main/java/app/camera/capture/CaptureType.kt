package app.camera.capture

/**
 * What a capture event is about.
 */
enum class CaptureType {
    PHOTO,
}
