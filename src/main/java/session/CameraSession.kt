package session

/**
 * The camera session a [app.camera.di.CameraModule] may be built with; the module keeps none.
 */
interface CameraSession
