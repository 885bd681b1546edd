/*
 * Sets CameraHost's lateinit members one per static method; a member never set this way throws
 * when read.
 */
package camerahost;

import cameraconfig.CameraConfiguration;
import factories.Recorder;
import theme.ThemeRepository;

/**
 * Members injector of CameraHost: sets each of its members.
 */
public final class CameraHostInjector {
  /**
   * The class only holds static setters, so the constructor is private and nothing creates an
   * instance.
   */
  private CameraHostInjector() {
  }

  public static void injectConfiguration(CameraHost instance, CameraConfiguration configuration) {
    instance.configuration = configuration;
  }

  public static void injectThemeRepository(CameraHost instance, ThemeRepository themeRepository) {
    instance.themeRepository = themeRepository;
  }

  public static void injectHandler(CameraHost instance, CameraHandler handler) {
    instance.handler = handler;
  }

  public static void injectScheduler(CameraHost instance, CameraScheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectRecorder(CameraHost instance, Recorder recorder) {
    instance.recorder = recorder;
  }
}
