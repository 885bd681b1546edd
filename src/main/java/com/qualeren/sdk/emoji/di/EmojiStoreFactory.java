package com.qualeren.sdk.emoji.di;

public abstract class EmojiStoreFactory implements jv.d_2 {
  /**
   * The store comes from the module's provideMd5Factory; the module decides which instance is
   * returned.
   */
  public static px.a_2 provideStore(EmojiModule instance) {
    return (px.a_2) jv.f_2.f(instance.provideMd5Factory());
  }
}
