/*
 * Adapts an EmojiRepositoryImpl to the domain EmojiRepository through the module's
 * bindEmojiDomainRepository, and rejects a null result with a NullPointerException.
 */
package com.qualeren.sdk.emoji.di;

import com.qualeren.sdk.emoji.data.EmojiRepositoryImpl;
import com.qualeren.sdk.emoji.domain.EmojiRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EmojiDomainFactory implements Factory {
  public static EmojiRepository provideDomainRepository(EmojiModule instance,
      EmojiRepositoryImpl emojiRepository) {
    return (EmojiRepository) Preconditions.checkNotNullFromProvides(instance.bindEmojiDomainRepository(emojiRepository));
  }
}
