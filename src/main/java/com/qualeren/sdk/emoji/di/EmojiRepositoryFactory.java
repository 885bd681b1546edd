/*
 * Produces an EmojiRemoteSource by passing an EmojiSupportChecker to the module's
 * bindEmojiSupport. get() reads its provider and builds a result anew on each call.
 */
package com.qualeren.sdk.emoji.di;

import com.qualeren.sdk.emoji.data.EmojiRemoteSource;
import com.qualeren.sdk.emoji.data.EmojiSupportChecker;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmojiRepositoryFactory implements Factory {
  private final EmojiModule module;

  private final Provider<EmojiSupportChecker> provider;

  public EmojiRepositoryFactory(EmojiModule module,
      Provider<EmojiSupportChecker> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public EmojiRemoteSource get() {
    // The emoji component hands this a memoized checker provider, so every EmojiRemoteSource it
    // yields wraps the same checker.
    return provideRepository(module, provider.get());
  }

  public static EmojiRepositoryFactory create(EmojiModule module,
      Provider<EmojiSupportChecker> provider) {
    return new EmojiRepositoryFactory(module, provider);
  }

  public static EmojiRemoteSource provideRepository(EmojiModule instance,
      EmojiSupportChecker emojiRecentLookup) {
    // The cast is unchecked at compile time; a null from bindEmojiSupport fails here with a
    // NullPointerException.
    return (EmojiRemoteSource) Preconditions.checkNotNullFromProvides(instance.bindEmojiSupport(emojiRecentLookup));
  }
}
