package camerahost

/**
 * The scheduler of one AdMob plugin host. The plugin component builds a new one for the host and
 * another for the host's [CameraHandler]; none is shared.
 */
class CameraScheduler
