/*
 * Dagger members injection for ActivationActivity. Each static method writes one dependency
 * straight into the matching field of the given activity, so those fields must be reachable from
 * this package. No method checks for null or for an earlier value, and a second call simply
 * overwrites the field.
 */
package activation;

import app.activation.ActivationLifecycleObserver;
import app.activation.ActivationNavigator;
import app.activation.InputMethodStatus;
import app.activation.OnboardingPreferences;
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity;
import dagger.android.DispatchingAndroidInjector;

/**
 * Members injector of ActivationActivity.
 */
public final class ActivationActivityInjector {
  /**
   * The class holds only static methods, so it is never instantiated.
   */
  private ActivationActivityInjector() {
  }

  public static void injectAndroidInjector(ActivationActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectLifecycleObserver(ActivationActivity instance,
      ActivationLifecycleObserver lifecycleObserver) {
    instance.lifecycleObserver = lifecycleObserver;
  }

  public static void injectNavigator(ActivationActivity instance, ActivationNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectInputMethodStatus(ActivationActivity instance,
      InputMethodStatus inputMethodStatus) {
    instance.inputMethodStatus = inputMethodStatus;
  }

  public static void injectOnboardingPreferences(ActivationActivity instance,
      OnboardingPreferences onboardingPreferences) {
    instance.onboardingPreferences = onboardingPreferences;
  }
}
