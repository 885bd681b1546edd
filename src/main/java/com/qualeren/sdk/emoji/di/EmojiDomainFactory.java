package com.qualeren.sdk.emoji.di;

import com.qualeren.sdk.emoji.data.EmojiRepositoryImpl;
import com.qualeren.sdk.emoji.domain.EmojiRepository;

public abstract class EmojiDomainFactory implements jv.d_2 {
  /**
   * Exposes the data-layer EmojiRepositoryImpl as the domain EmojiRepository interface.
   */
  public static EmojiRepository provideDomainRepository(EmojiModule instance,
      EmojiRepositoryImpl emojiRepository) {
    return (EmojiRepository) jv.f_2.f(instance.bindEmojiDomainRepository(emojiRepository));
  }
}
