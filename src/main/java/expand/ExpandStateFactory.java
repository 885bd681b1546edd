/*
 * Dagger factory for ExpandState: one shared factory instance hands out a fresh ExpandState from
 * each get().
 */
package expand;

import dagger.internal.Factory;

/**
 * Builds a new ExpandState on every get().
 */
public final class ExpandStateFactory implements Factory<ExpandState> {
  public static ExpandStateFactory create() {
    return Holder.INSTANCE;
  }

  public static ExpandState newInstance() {
    return new ExpandState();
  }

  @Override
  public ExpandState get() {
    return newInstance();
  }

  /**
   * The holder creates the single factory when create() first reads it.
   */
  private static final class Holder {
    private static final ExpandStateFactory INSTANCE = new ExpandStateFactory();
  }
}
