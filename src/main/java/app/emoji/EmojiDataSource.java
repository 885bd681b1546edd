package app.emoji;

import com.qualeren.sdk.emoji.EmojiCategory;

import java.util.List;

/**
 * Emoji queries. Each method takes a continuation and returns an untyped Object.
 */
public interface EmojiDataSource {
   Object getCategories(hx.d_2 continuation);

   Object getEmoji(String emoji, hx.d_2 continuation);

   Object getEmojisForCategory(EmojiCategory category, hx.d_2 continuation);

   Object search(String query, List categories, hx.d_2 continuation);
}
