package activation;

import dagger.android.AndroidInjector;

/**
 * Injector of the activation flow's Activation fragment, created per fragment by its Factory.
 */
@SuppressWarnings("rawtypes")
public interface ActivationFragmentSubcomponent extends AndroidInjector {
  @SuppressWarnings("rawtypes")
  interface Factory extends AndroidInjector.Factory {
  }
}
