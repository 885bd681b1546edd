package com.qualeren.sdk.emoji.di;

import s00.g0_2;

/**
 * Each get() asks the module again for its default dispatcher; this factory keeps nothing between
 * calls.
 */
public final class EmojiDispatcherFactory implements jv.d_2 {
  private final EmojiModule module;

  public EmojiDispatcherFactory(EmojiModule module) {
    this.module = module;
  }

  @Override
  public g0_2 get() {
    return provideDispatcher(module);
  }

  public static EmojiDispatcherFactory create(EmojiModule module) {
    return new EmojiDispatcherFactory(module);
  }

  public static g0_2 provideDispatcher(EmojiModule instance) {
    return (g0_2) jv.f_2.f(instance.provideDefaultDispatcher());
  }
}
