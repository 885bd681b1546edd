package com.qualeren.sdk.emoji.di;

import com.qualeren.sdk.emoji.data.EmojiStorage;
import com.qualeren.sdk.emoji.data.SqliteEmojiDataSource;

public abstract class EmojiDataRepositoryFactory implements jv.d_2 {
  /**
   * Exposes the SqliteEmojiDataSource as EmojiStorage through the module's bindEmojiDataSource.
   */
  public static EmojiStorage provideStorage(EmojiModule instance,
      SqliteEmojiDataSource sqliteEmojiDataSource) {
    return (EmojiStorage) jv.f_2.f(instance.bindEmojiDataSource(sqliteEmojiDataSource));
  }
}
