/*
 * Stateless factory for LifecycleObserver, shared through one lazily created instance; every get
 * still returns a new observer.
 */
package analytics2;

import dagger.internal.Factory;

public final class PlainFactory implements Factory {
  public static PlainFactory instance() {
    return Holder.instance();
  }

  public static LifecycleObserver newInstance() {
    return new LifecycleObserver();
  }

  @Override
  public LifecycleObserver get() {
    return newInstance();
  }

  /**
   * Initialized on the first instance call, which creates the shared factory once.
   */
  private static abstract class Holder {
    private static final PlainFactory instance = new PlainFactory();

    static PlainFactory instance() {
      return instance;
    }
  }
}
