package activation;

import dagger.android.AndroidInjector;

/**
 * Injector of the activation flow's SwitchKeyboard fragment, created per fragment by its Factory.
 */
@SuppressWarnings("rawtypes")
public interface SwitchKeyboardFragmentSubcomponent extends AndroidInjector {
  @SuppressWarnings("rawtypes")
  interface Factory extends AndroidInjector.Factory {
  }
}
