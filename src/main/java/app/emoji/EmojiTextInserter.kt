/*
 * Commits a chosen emoji to the editor on the main dispatcher, setting two analytics titles first,
 * all inside runSuspendCatching. On success it records usage and logs the emoji. On failure it
 * logs the exception. The Result is returned either way, and a throw from the analytics calls also
 * skips the commit.
 */
package app.emoji

import analytics.SearchView
import app.keyboard.Editor
import app.keyboard.utils.AppLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.runSuspendCatching

internal class EmojiTextInserter(
  private val mainDispatcher: CoroutineDispatcher,
  private val editor: Editor,
  private val repo: EmojiRepository,
  private val keyboardAnalytics: SearchView
) {
  suspend fun sendEmoji(emoji: EmojiItemState) = withContext(mainDispatcher) {
    runSuspendCatching {
      keyboardAnalytics.setTitle("emoji_count")
      keyboardAnalytics.setTitle("word_count")
      editor.commitText(emoji.emoji)
    }.also {
      if (it.isSuccess) {
        // Usage (the recents) is recorded only after the commit succeeds.
        repo.recordUsage(emoji.emoji)
        AppLog.info("$emoji sent to text field")
      }
      it.exceptionOrNull()?.let { exception ->
        AppLog.errorWithMessage(exception, "failed to send $emoji to text field")
      }
    }
  }
}
