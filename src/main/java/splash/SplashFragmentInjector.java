/*
 * Sets the given ActivationController on SplashFragment's viewModel field; the private constructor
 * leaves only the static method.
 */
package splash;

import activation.ui.ActivationController;
import activation.ui.SplashFragment;

/**
 * Members injector of SplashFragment: sets its controller.
 */
public final class SplashFragmentInjector {
  private SplashFragmentInjector() {
  }

  public static void injectPresenter(SplashFragment instance, ActivationController presenter) {
    instance.viewModel = presenter;
  }
}
