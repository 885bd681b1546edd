/*
 * Supplies the TypingSessionAnalytics object from KeyboardModule.INSTANCE.extraKeys() and rejects
 * a null result. create() always returns one shared factory held in a nested class that the JVM
 * initializes on first use, and get() just delegates to the static method.
 */
package app.di;

import analytics2.TypingSessionAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtraKeysProvider implements Factory<TypingSessionAnalytics> {
  @Override
  public TypingSessionAnalytics get() {
    return provideExtraKeys();
  }

  public static ExtraKeysProvider create() {
    return InstanceHolder.instance();
  }

  public static TypingSessionAnalytics provideExtraKeys() {
    return Preconditions.checkNotNullFromProvides(KeyboardModule.INSTANCE.extraKeys());
  }

  private abstract static class InstanceHolder {
    private static final ExtraKeysProvider INSTANCE = new ExtraKeysProvider();

    static ExtraKeysProvider instance() {
      return INSTANCE;
    }
  }
}
