package camerahost

/**
 * The handler of one AdMob plugin host, working on its own [CameraScheduler].
 */
class CameraHandler(val scheduler: CameraScheduler)
