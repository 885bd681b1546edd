/*
 * Dagger factory for ActivationNavigator. get() reads the activity and the extensions from their
 * providers at the moment of the call and builds a new navigator from them, so each call yields a
 * distinct instance unless the component wraps this factory in a caching provider. create only
 * wraps the two providers.
 */
package activation;

import app.activation.ActivationExtensions;
import app.activation.ActivationNavigator;
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds an ActivationNavigator for the activity on every get().
 */
public final class ActivationNavigatorFactory implements Factory<ActivationNavigator> {
  private final Provider<ActivationActivity> activityProvider;
  private final Provider<ActivationExtensions> extensionsProvider;

  public ActivationNavigatorFactory(Provider<ActivationActivity> activityProvider,
      Provider<ActivationExtensions> extensionsProvider) {
    this.activityProvider = activityProvider;
    this.extensionsProvider = extensionsProvider;
  }

  public static ActivationNavigatorFactory create(Provider<ActivationActivity> activityProvider,
      Provider<ActivationExtensions> extensionsProvider) {
    return new ActivationNavigatorFactory(activityProvider, extensionsProvider);
  }

  /**
   * Shared by get() and by callers that already hold both values. It keeps no cache.
   */
  public static ActivationNavigator newInstance(ActivationActivity activity,
      ActivationExtensions extensions) {
    return new ActivationNavigator(activity, extensions);
  }

  @Override
  public ActivationNavigator get() {
    return newInstance(activityProvider.get(), extensionsProvider.get());
  }
}
