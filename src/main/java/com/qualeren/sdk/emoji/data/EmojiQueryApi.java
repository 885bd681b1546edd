/*
 * Declares suspend-style queries for one emoji, all emojis, one category, or a search that takes a
 * sorting list.
 */
package com.qualeren.sdk.emoji.data;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface EmojiQueryApi {
	Object getEmoji(String name, Continuation c);
	Object getAllEmojis(Continuation c);
	Object getEmojisByCategory(String category, Continuation c);
	Object search(String query, List sorting, Continuation c);

}
