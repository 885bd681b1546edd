/*
 * Contract for an emoji component that is created from a Context and hands out a MochaEmojiSdk.
 */
package com.qualeren.sdk.emoji.di;

import android.content.Context;

import com.qualeren.sdk.emoji.MochaEmojiSdk;

public interface EmojiComponent {
  MochaEmojiSdk getSdk();

  interface Builder {
    EmojiComponent create(Context context);
  }
}
