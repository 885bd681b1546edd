/*
 * Declares suspend-style remote fetches of one emoji by name and of the categories.
 */
package com.qualeren.sdk.emoji.data;

import kotlin.coroutines.Continuation;

public interface EmojiRemoteSource {
	Object fetchEmojiByName(String name, Continuation c);
	Object fetchCategories(Continuation c);
}
