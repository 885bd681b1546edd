/*
 * Dagger factory whose get() returns a new ExpandedButtonScreenState each time, so every instance
 * starts with isExpanded false and code that must see the same flag needs the same instance.
 */
package expand;

import dagger.internal.Factory;

/**
 * Builds a new ExpandedButtonScreenState on every get().
 */
public final class ExpandedButtonScreenStateFactory implements Factory<ExpandedButtonScreenState> {
  public static ExpandedButtonScreenStateFactory create() {
    return Holder.INSTANCE;
  }

  public static ExpandedButtonScreenState newInstance() {
    return new ExpandedButtonScreenState();
  }

  @Override
  public ExpandedButtonScreenState get() {
    return newInstance();
  }

  /**
   * The holder creates the single factory when create() first reads it, and create() reuses it
   * afterwards.
   */
  private static final class Holder {
    private static final ExpandedButtonScreenStateFactory INSTANCE = new ExpandedButtonScreenStateFactory();
  }
}
