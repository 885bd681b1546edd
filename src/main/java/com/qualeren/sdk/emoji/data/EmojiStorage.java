/*
 * Declares suspend-style storage operations: importing from a file, saving emojis together with
 * added variant names, and deleting or reading an emoji by name.
 */
package com.qualeren.sdk.emoji.data;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface EmojiStorage {
	Object importFromFile(File file, Continuation c);
	Object saveEmojis(List emoji, List addedVariantNames, Continuation c);
	Object deleteEmoji(String name, Continuation c);
	Object getEmoji(String name, Continuation c);
}
