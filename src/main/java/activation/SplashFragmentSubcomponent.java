package activation;

import dagger.android.AndroidInjector;

/**
 * Injector of the activation flow's Splash fragment, created per fragment by its Factory.
 */
@SuppressWarnings("rawtypes")
public interface SplashFragmentSubcomponent extends AndroidInjector {
  @SuppressWarnings("rawtypes")
  interface Factory extends AndroidInjector.Factory {
  }
}
