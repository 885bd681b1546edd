package com.qualeren.sdk.emoji.domain;

import com.qualeren.sdk.emoji.EmojiCategory;

import hx.d_2;

import java.util.List;

/**
 * Every method takes a trailing $completion argument and returns an untyped Object.
 */
public interface EmojiRepository {
  public Object getEmojisForCategory(EmojiCategory category, d_2 $completion);

  public Object getEmoji(String emojiKey, d_2 $completion);

  public Object search(String keyWord, List categories, d_2 $completion);

  public Object getCategories(d_2 $completion);
}
