/*
 * Dagger factory that binds AdClickedListener to AdFreeClickListener, the class that stores the
 * click time that starts the ad-free period.
 */
package ads;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AdFreeClickListener on every get(), with the Context the provider returns then.
 */
public final class AdClickedListenerFactory implements Factory<AdClickedListener> {
  private final Provider<Context> contextProvider;

  public AdClickedListenerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AdClickedListenerFactory create(Provider<Context> contextProvider) {
    return new AdClickedListenerFactory(contextProvider);
  }

  public static AdClickedListener newInstance(Context context) {
    // Returns the concrete class under the interface type, so callers see only onAdClicked.
    return new AdFreeClickListener(context);
  }

  @Override
  public AdClickedListener get() {
    return newInstance(contextProvider.get());
  }
}
