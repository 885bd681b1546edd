/*
 * Declares how ads get their dependencies: one call fills the above-keyboard ad view, another the
 * fullscreen ad activity, and a factory builds an injector from a dispatcher holder, settings
 * store and click listener.
 */
package ads.injection;

import app.advert.AboveKeyboardAdView;
import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdActivity;
import analytics.SettingsStore;
import ads.AdClickedListener;

public interface AdInjector {
   void injectView(AboveKeyboardAdView impressionsTracker);

   void injectActivity(NimbusFullscreenAdActivity activity);

   public interface Factory {
      AdInjector create(DispatcherHolder holder, SettingsStore keyboardSettings, AdClickedListener listener);
   }
}
