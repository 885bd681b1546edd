/*
 * Dagger factory that makes a fresh OnboardingPreferences from the Context its provider returns at
 * each get() call. create only wraps the provider, and newInstance builds from a ready Context.
 */
package activation;

import android.content.Context;
import app.activation.OnboardingPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds OnboardingPreferences over the provided context on every get().
 */
public final class OnboardingPreferencesFactory implements Factory<OnboardingPreferences> {
  private final Provider<Context> contextProvider;

  public OnboardingPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static OnboardingPreferencesFactory create(Provider<Context> contextProvider) {
    return new OnboardingPreferencesFactory(contextProvider);
  }

  public static OnboardingPreferences newInstance(Context context) {
    return new OnboardingPreferences(context);
  }

  @Override
  public OnboardingPreferences get() {
    // The Context is fetched on each call, not once in the constructor.
    return newInstance(contextProvider.get());
  }
}
