package activation;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import state.ActivationTracker;

/**
 * Builds an ActivationTracker over the provided context on every get(); the app component keeps
 * one through DoubleCheck.
 */
public final class ActivationTrackerFactory implements Factory<ActivationTracker> {
  private final Provider<Context> contextProvider;

  public ActivationTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ActivationTrackerFactory create(Provider<Context> contextProvider) {
    return new ActivationTrackerFactory(contextProvider);
  }

  public static ActivationTracker newInstance(Context context) {
    return new ActivationTracker(context);
  }

  @Override
  public ActivationTracker get() {
    return newInstance(contextProvider.get());
  }
}
