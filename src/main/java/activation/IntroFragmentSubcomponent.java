package activation;

import dagger.android.AndroidInjector;

/**
 * Injector of the activation flow's Intro fragment, created per fragment by its Factory.
 */
@SuppressWarnings("rawtypes")
public interface IntroFragmentSubcomponent extends AndroidInjector {
  @SuppressWarnings("rawtypes")
  interface Factory extends AndroidInjector.Factory {
  }
}
