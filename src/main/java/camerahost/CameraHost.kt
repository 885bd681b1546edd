package camerahost

import cameraconfig.CameraConfiguration
import factories.Recorder
import theme.ThemeRepository

/**
 * The host of the AdMob plugin. `CameraComponent.inject` fills its members through
 * [CameraHostInjector]: the component's one configuration, the app's theme repository, and a new
 * handler, scheduler and recorder on every injection.
 */
class CameraHost {
    lateinit var configuration: CameraConfiguration
    lateinit var themeRepository: ThemeRepository
    lateinit var handler: CameraHandler
    lateinit var scheduler: CameraScheduler
    lateinit var recorder: Recorder
}
