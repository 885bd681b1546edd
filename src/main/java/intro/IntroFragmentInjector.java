package intro;

import app.onboarding.OnboardingFragment;
import app.onboarding.OnboardingPresenter;
import com.qualeren.sdk.adverts.NimbusAdvertController;
import kotlin.jvm.functions.Function0;

/**
 * Members injector of the activation's success screen (app.onboarding.OnboardingFragment): sets its
 * presenter and the factory of its interstitial advert controllers.
 */
public final class IntroFragmentInjector {
  private IntroFragmentInjector() {
  }

  public static void injectPresenter(OnboardingFragment instance, OnboardingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPages(OnboardingFragment instance,
      Function0<NimbusAdvertController> adControllerFactory) {
    instance.adControllerFactory = adControllerFactory;
  }
}
