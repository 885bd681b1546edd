/*
 * Kotlin suspend-style emoji queries: each takes a Continuation and returns either its result or
 * the coroutine suspension marker.
 */
package com.qualeren.sdk.emoji.domain;

import com.qualeren.sdk.emoji.EmojiCategory;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface EmojiRepository {
  public Object getEmojisForCategory(EmojiCategory category, Continuation $completion);

  public Object getEmoji(String emojiKey, Continuation $completion);

  public Object search(String keyWord, List categories, Continuation $completion);

  public Object getCategories(Continuation $completion);
}
