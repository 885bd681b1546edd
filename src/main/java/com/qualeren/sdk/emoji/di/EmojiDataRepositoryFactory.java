/*
 * Adapts a SqliteEmojiDataSource to EmojiStorage through the module's bindEmojiDataSource; a null
 * result raises a NullPointerException instead of being returned.
 */
package com.qualeren.sdk.emoji.di;

import com.qualeren.sdk.emoji.data.EmojiStorage;
import com.qualeren.sdk.emoji.data.SqliteEmojiDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EmojiDataRepositoryFactory implements Factory {
  public static EmojiStorage provideStorage(EmojiModule instance,
      SqliteEmojiDataSource sqliteEmojiDataSource) {
    return (EmojiStorage) Preconditions.checkNotNullFromProvides(instance.bindEmojiDataSource(sqliteEmojiDataSource));
  }
}
