package onboarding;

/**
 * Members injector of OnboardingFragment: sets its view model factory.
 */
public final class OnboardingFragmentInjector {
  private OnboardingFragmentInjector() {
  }

  public static void injectViewModelFactory(OnboardingFragment instance,
      OnboardingViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
