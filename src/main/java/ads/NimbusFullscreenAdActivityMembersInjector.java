/*
 * Dagger members injection for NimbusFullscreenAdActivity. Each static method assigns one
 * dependency to the activity's matching field and overwrites whatever it held.
 */
package ads;

import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdActivity;
import com.qualeren.keyboard.framework.ads.NimbusFullscreenAdViewModel;

/**
 * Members injector of NimbusFullscreenAdActivity: sets its view model and click listener.
 */
public final class NimbusFullscreenAdActivityMembersInjector {
  /**
   * Holds only static methods and is never instantiated.
   */
  private NimbusFullscreenAdActivityMembersInjector() {
  }

  public static void injectViewModel(NimbusFullscreenAdActivity instance,
      NimbusFullscreenAdViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAdClickedListener(NimbusFullscreenAdActivity instance,
      AdClickedListener adClickedListener) {
    // There is no null check, so a null listener is stored as given.
    instance.adClickedListener = adClickedListener;
  }
}
