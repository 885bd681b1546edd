package app.emoji

import android.content.Context
import android.graphics.Paint
import com.qualeren.keyboard.inputmethod.latin.settings.Settings
import com.qualeren.sdk.emoji.domain.EmojiSkinTone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EmojiLookup(
  private val ioDispatcher: CoroutineDispatcher,
  private val context: Context,
  private val emojiRepo: EmojiRepository
) {
  private val emojiIndex: MutableMap<String, List<String>> = mutableMapOf()

  private val glyphPaint = Paint()
  var cachedEmojis: List<String>? = null

  /**
   * Select emoji respecting user-selected skin-tone
   */
  private suspend fun pickVariant(variant: String): String {
    val skinTone = emojiRepo.loadCategories()
    val variations = emojiRepo.getEmoji(variant)?.variations
    // Falls back to the emoji passed in when it has no matching variation.
    return variations?.find { EmojiSkinTone.fromModifier(it)?.modifier == skinTone } ?: variant
  }

  // Reads the keyword-to-emoji index from the bundled JSON asset
  private suspend fun loadInverseIndex() {
    withContext(ioDispatcher) {
      val reader =
        nt.m_2.Z(w20.j0_2.c(w20.j0_2.j(context.assets.open("emojis-inverse.json"))))
      reader.c()
      while (reader.t()) {
        // Entries in each list that are not strings are dropped.
        emojiIndex[reader.K()] = (reader.q0() as List<*>).filterIsInstance<String>()
      }
      reader.h()
    }
  }

  suspend fun suggestEmojis(text: String): List<String>? {
    // The index is read on the first call only and is kept in memory for later calls.
    if (emojiIndex.isEmpty()) loadInverseIndex()
    // Cleared first, so it stays null when the text has no entry in the index.
    cachedEmojis = null
    val suggestionCount =
      Settings.getInstance().current?.emojiSuggestionCount ?: 3
    return emojiIndex[text]?.filter {
      // Filtering happens before take, so the count only covers emojis the device can draw.
      glyphPaint.hasGlyph(it)
    }?.take(suggestionCount)
      ?.mapNotNullTo(
        mutableListOf()
      ) { pickVariant(it) }
      ?.also {
        cachedEmojis = it
      }
  }
}
