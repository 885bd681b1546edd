/*
 * Suggests emojis for a typed keyword from a keyword-to-emoji index. The index is read from a JSON
 * asset on the IO dispatcher the first time it is needed. suggestEmojis keeps only emojis the
 * paint can render, caps them at the user's suggestion count and replaces each with the saved
 * skin-tone variant. It stores the result in cachedEmojis, which is cleared at the start of every
 * call, so a failed lookup leaves it null.
 */
package app.emoji

import android.content.Context
import android.graphics.Paint
import com.qualeren.keyboard.inputmethod.latin.settings.Settings
import com.qualeren.sdk.emoji.domain.EmojiSkinTone
import com.squareup.moshi.JsonReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source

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
    val skinTone = emojiRepo.loadSkinTone()
    val variations = emojiRepo.getEmoji(variant)?.variations
    // The base emoji is returned when the repository has no entry for it or when no variation's
    // modifier equals the saved tone.
    return variations?.find { EmojiSkinTone.fromEmoji(it)?.modifier == skinTone } ?: variant
  }

  // Reads the keyword-to-emoji index from the bundled JSON asset
  private suspend fun loadInverseIndex() {
    withContext(ioDispatcher) {
      val reader =
        JsonReader.of(context.assets.open("emojis-inverse.json").source().buffer())
      reader.use {
        reader.beginObject()
        while (reader.hasNext()) {
          emojiIndex[reader.nextName()] = (reader.readJsonValue() as List<*>).filterIsInstance<String>()
        }
        reader.endObject()
      }
    }
  }

  suspend fun suggestEmojis(text: String): List<String>? {
    if (emojiIndex.isEmpty()) loadInverseIndex()
    cachedEmojis = null
    val suggestionCount =
      Settings.getInstance().current?.emojiSuggestionCount ?: 3
    // Returns null when the text is not a key. Filtering comes before take, so glyphs that can't
    // be rendered don't use up suggestion slots; with a count of 3 and two unrenderable entries
    // first, the next three are kept.
    return emojiIndex[text]?.filter {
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
