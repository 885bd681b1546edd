/*
 * Implements the emoji data source by forwarding every call to the SDK's emoji module from
 * MochaSdk.Emoji(). Arguments and the continuation are passed through unchanged.
 */
package app.emoji;

import com.qualeren.sdk.MochaSdk;
import com.qualeren.sdk.emoji.EmojiCategory;

import java.util.List;

public final class EmojiDataSourceImpl implements EmojiDataSource {
   @Override
   public Object getCategories(kotlin.coroutines.Continuation continuation) {
      // Whatever the SDK returns, including a suspension result or a thrown error, reaches the
      // caller as is.
      return MochaSdk.Emoji().getCategories(continuation);
   }

   @Override
   public Object getEmoji(String emoji, kotlin.coroutines.Continuation continuation) {
      return MochaSdk.Emoji().getEmoji(emoji, continuation);
   }

   @Override
   public Object getEmojisForCategory(EmojiCategory category, kotlin.coroutines.Continuation continuation) {
      return MochaSdk.Emoji().getEmojisForCategory(category, continuation);
   }

   @Override
   public Object search(String query, List categories, kotlin.coroutines.Continuation continuation) {
      // The query and category list are handed over untouched; no filtering or checks happen on
      // this side.
      return MochaSdk.Emoji().search(query, categories, continuation);
   }
}
