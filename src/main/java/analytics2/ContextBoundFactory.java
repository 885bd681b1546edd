/*
 * Produces a new DefaultEventsSender from the injected Context on each get; the context provider
 * is consulted every time rather than once at construction.
 */
package analytics2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextBoundFactory implements Factory {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static DefaultEventsSender newInstance(Context context) {
    return new DefaultEventsSender(context);
  }

  @Override
  public DefaultEventsSender get() {
    // Delegates to newInstance so the static path and the provider path build the sender the same
    // way.
    return newInstance(contextProvider.get());
  }
}
