package activation;

import dagger.android.AndroidInjector;

/**
 * Injector of the activation flow's CollectData fragment, created per fragment by its Factory.
 */
@SuppressWarnings("rawtypes")
public interface CollectDataFragmentSubcomponent extends AndroidInjector {
  @SuppressWarnings("rawtypes")
  interface Factory extends AndroidInjector.Factory {
  }
}
