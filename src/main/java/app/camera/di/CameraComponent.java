/*
 * Contract for a camera dependency graph: inject fills a CameraHost's dependencies,
 * getConfiguration exposes the camera configuration, and the nested Factory builds a component
 * from a module, an Android context, a settings store, a theme repository and an ad-click
 * listener.
 */
package app.camera.di;

import android.content.Context;

import analytics.SettingsStore;
import cameraconfig.CameraConfiguration;
import camerahost.CameraHost;
import ads.AdClickedListener;
import theme.ThemeRepository;

public interface CameraComponent {
  void inject(CameraHost target);

  CameraConfiguration getConfiguration();

  /**
   * All five create arguments pass through Preconditions.checkNotNull before the component is built.
   */
  interface Factory {
    CameraComponent create(
      CameraModule cameraModule,

      Context context,

      SettingsStore settings,

      ThemeRepository environment,

      AdClickedListener callback
    );
  }
}
