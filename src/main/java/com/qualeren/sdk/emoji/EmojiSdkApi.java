/*
 * Declares suspend-style calls that refresh or load the emoji set.
 */
package com.qualeren.sdk.emoji;

import kotlin.coroutines.Continuation;

public interface EmojiSdkApi {

	Object refreshEmojis(Continuation continuation);

	Object loadEmojis(Continuation continuation);

}
