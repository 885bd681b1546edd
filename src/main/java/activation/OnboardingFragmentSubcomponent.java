package activation;

import dagger.android.AndroidInjector;

/**
 * Injector of the activation flow's Onboarding fragment, created per fragment by its Factory.
 */
@SuppressWarnings("rawtypes")
public interface OnboardingFragmentSubcomponent extends AndroidInjector {
  @SuppressWarnings("rawtypes")
  interface Factory extends AndroidInjector.Factory {
  }
}
