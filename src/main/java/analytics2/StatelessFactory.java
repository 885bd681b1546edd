/*
 * Hands out one shared factory instance that creates a fresh CryptoService on each get or
 * newInstance call.
 */
package analytics2;

import dagger.internal.Factory;

public final class StatelessFactory implements Factory {
  public static StatelessFactory instance() {
    return Holder.instance();
  }

  public static CryptoService newInstance() {
    return new CryptoService();
  }

  @Override
  public CryptoService get() {
    return newInstance();
  }

  /**
   * Loaded only when instance is first called, so the singleton is built lazily and once.
   */
  private static abstract class Holder {
    private static final StatelessFactory instance = new StatelessFactory();

    static StatelessFactory instance() {
      return instance;
    }
  }
}
