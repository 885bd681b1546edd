/*
 * Declares asynchronous emoji queries in Kotlin coroutine form: each method takes a Continuation
 * as its last argument and returns an untyped Object.
 */
package app.emoji;

import com.qualeren.sdk.emoji.EmojiCategory;

import java.util.List;

public interface EmojiDataSource {
   Object getCategories(kotlin.coroutines.Continuation continuation);

   Object getEmoji(String emoji, kotlin.coroutines.Continuation continuation);

   Object getEmojisForCategory(EmojiCategory category, kotlin.coroutines.Continuation continuation);

   Object search(String query, List categories, kotlin.coroutines.Continuation continuation);
}
