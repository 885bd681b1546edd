/*
 * Dagger factory producing EmojiState.Impl from a single StateSource provider; each get() resolves
 * the provider and constructs a new Impl through newInstance.
 */
package app.emoji;

import javax.inject.Provider;

import source.StateSource;

public final class StateFactory implements dagger.internal.Factory {
  /**
   * Supplies the only constructor argument of EmojiState.Impl.
   */
  private final Provider<StateSource> frameworkShadowParamProvider;

  public StateFactory(Provider<StateSource> frameworkShadowParamProvider) {
    this.frameworkShadowParamProvider = frameworkShadowParamProvider;
  }

  @Override
  public EmojiState.Impl get() {
    return newInstance(frameworkShadowParamProvider.get());
  }

  public static StateFactory create(Provider<StateSource> frameworkShadowParamProvider) {
    return new StateFactory(frameworkShadowParamProvider);
  }

  public static EmojiState.Impl newInstance(StateSource frameworkShadowParam) {
    return new EmojiState.Impl(frameworkShadowParam);
  }
}
