/*
 * Supplies the CoroutineDispatcher from the module's provideDefaultDispatcher, calling it again on
 * every get(), and turns a null result into a NullPointerException.
 */
package com.qualeren.sdk.emoji.di;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmojiDispatcherFactory implements Factory {
  private final EmojiModule module;

  public EmojiDispatcherFactory(EmojiModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDispatcher(module);
  }

  /**
   * The emoji component keeps this instance as an unscoped provider, but it calls
   * provideDispatcher directly when it builds a data repository.
   */
  public static EmojiDispatcherFactory create(EmojiModule module) {
    return new EmojiDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideDispatcher(EmojiModule instance) {
    return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(instance.provideDefaultDispatcher());
  }
}
