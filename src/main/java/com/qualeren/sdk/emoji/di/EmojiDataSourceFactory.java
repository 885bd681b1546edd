package com.qualeren.sdk.emoji.di;

import com.qualeren.sdk.emoji.data.EmojiDataRepository;
import com.qualeren.sdk.emoji.data.EmojiQueryApi;

public abstract class EmojiDataSourceFactory implements jv.d_2 {
  /**
   * Exposes an EmojiDataRepository as EmojiQueryApi through the module's bindEmojiLookup.
   */
  public static EmojiQueryApi provideDataSource(EmojiModule instance,
      EmojiDataRepository emojiDataStore) {
    return (EmojiQueryApi) jv.f_2.f(instance.bindEmojiLookup(emojiDataStore));
  }
}
