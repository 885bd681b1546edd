/*
 * Adapts an EmojiDataRepository to EmojiQueryApi through the module's bindEmojiLookup; a null
 * result from the module raises a NullPointerException.
 */
package com.qualeren.sdk.emoji.di;

import com.qualeren.sdk.emoji.data.EmojiDataRepository;
import com.qualeren.sdk.emoji.data.EmojiQueryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EmojiDataSourceFactory implements Factory {
  public static EmojiQueryApi provideDataSource(EmojiModule instance,
      EmojiDataRepository emojiDataStore) {
    return (EmojiQueryApi) Preconditions.checkNotNullFromProvides(instance.bindEmojiLookup(emojiDataStore));
  }
}
