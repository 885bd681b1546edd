package analytics2;

import jv.d_2;

/**
 * One shared factory, but each get() returns a new LifecycleObserver.
 */
public final class PlainFactory implements d_2 {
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
   * The instance is created on the first instance() call, through class initialization.
   */
  private static abstract class Holder {
    private static final PlainFactory instance = new PlainFactory();

    static PlainFactory instance() {
      return instance;
    }
  }
}
