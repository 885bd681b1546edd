package analytics2;

import jv.d_2;

/**
 * One shared factory instance, but get() still creates a new CryptoService on each call.
 */
public final class StatelessFactory implements d_2 {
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
   * Class initialization creates the single factory lazily and thread-safely.
   */
  private static abstract class Holder {
    private static final StatelessFactory instance = new StatelessFactory();

    static StatelessFactory instance() {
      return instance;
    }
  }
}
