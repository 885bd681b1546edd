/*
 * Attaches emoji suggestions to a keyboard suggestion list and records emojis the user picks.
 * addEmojiSuggestions looks up emojis for the typed word, or for the last committed word when
 * nothing is typed, and treats emojiBank.cachedEmojis as a one-shot value that it clears after
 * reading. recordEmojiUsage also clears that value and stores usage through emojiRepo. It reads
 * lowercaseWord, saved by the latest addEmojiSuggestions call, to tell an appended emoji from a
 * replacement.
 */
package emoji

import analytics.SearchView
import app.emoji.EmojiLookup
import app.emoji.EmojiRepository
import app.keyboard.Editor
import app.keyboard.isPasswordInput
import app.keyboard.isUriWithAction
import app.keyboard.isWebVariation
import com.qualeren.keyboard.inputmethod.latin.LastComposedWord
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo
import com.qualeren.keyboard.inputmethod.latin.SuggestedWords

class EmojiSuggester(
    private val editor: Editor,
    private val emojiBank: EmojiLookup,
    private val emojiRepo: EmojiRepository,
    private val getLastComposedWord: () -> LastComposedWord,
    private val keyboardAnalytics: SearchView
) {
    private var lowercaseWord = ""

    private fun isSupportedEditor(editor: Editor): Boolean {
        val editorInfo = editor.currentEditorInfo()
        return editorInfo != null && !editorInfo.isUriWithAction() && !editorInfo.isPasswordInput && !editorInfo.isWebVariation
    }

    /**
     * Matches a digit, then U+FE0F, then U+20E3, so "1" gives [49, 0xFE0F, 0x20E3]; it also
     * matches the single code point 128287.
     */
    private fun isSpecialEmoji(word: String): Boolean {

        // Maps every UTF-16 index, so a surrogate pair adds two entries.
        fun String.toIntCodepoints(): List<Int> = indices.map { this.codePointAt(it) }

        val codepoints = word.toIntCodepoints()

        val isKeycapSequence = codepoints.size == 3 && codepoints[0] in 48..57 && codepoints[1] == 0xFE0F && codepoints[2] == 0x20E3

        val isSingleCodepoint = codepoints.size == 1 && codepoints[0] == 128287

        return isKeycapSequence || isSingleCodepoint
    }

    /**
     * True when a word was typed but the committed text differs from it.
     */
    private fun LastComposedWord.hasPendingWord() = mTypedWord.isNotEmpty() && committedWord != mTypedWord

    suspend fun addEmojiSuggestions(suggestions: SuggestedWords) {

        // Nothing is added for an empty list, a missing editor info, or URI-with-action, password
        // or web-variation fields.
        if (suggestions.isEmpty() || !isSupportedEditor(editor)) return

        lowercaseWord = suggestions.typedWordInfo()?.word.orEmpty().lowercase()

        val emojiSuggestions = when {
            lowercaseWord.isNotEmpty() -> emojiBank.suggestEmojis(lowercaseWord)
            else ->  {

                val lastComposedWord = getLastComposedWord()

                // The result of suggestEmojis is discarded here; the branch returns whatever
                // cachedEmojis holds and then sets it to null.
                if (lastComposedWord.hasPendingWord() || emojiBank.cachedEmojis == null)
                    emojiBank.suggestEmojis(lastComposedWord.committedWord.toString().lowercase())

                emojiBank.cachedEmojis.also {
                    emojiBank.cachedEmojis = null
                }
            }
        }

        suggestions.setEmojiSuggestions(emojiSuggestions)

        // Sets the same title once per emoji suggestion, so three suggestions mean three calls.
        suggestions.getEmojiSuggestions()?.forEach {
            keyboardAnalytics.setTitle("emoji_suggested_count")
        }
    }

    suspend fun recordEmojiUsage(info: SuggestedWordInfo) {

        val codePoint = Character.codePointAt(info.word, 0)
        // The word counts as an emoji if either its first code point or the one ending it is
        // supplementary, or if it falls in one of the listed Unicode blocks, or if it is a special
        // sequence.
        val codePointFirst = Character.codePointBefore(info.word, info.word.length)

        if (Character.isValidCodePoint(codePoint) && Character.isValidCodePoint(codePointFirst) &&
            (Character.isSupplementaryCodePoint(codePoint) ||
                Character.isSupplementaryCodePoint(codePointFirst) ||
                Character.UnicodeBlock.of(codePoint) == Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS ||
                Character.UnicodeBlock.of(codePoint) == Character.UnicodeBlock.MISCELLANEOUS_TECHNICAL ||
                Character.UnicodeBlock.of(codePointFirst) == Character.UnicodeBlock.VARIATION_SELECTORS ||
                isSpecialEmoji(info.word))
        ) {

            // With the cache null, the next empty-word addEmojiSuggestions call queries
            // suggestEmojis again.
            emojiBank.cachedEmojis = null

            emojiRepo.recordUsage(info.word)

            // An empty lowercaseWord means the emoji followed a committed word; otherwise it
            // replaced the typed word.
            if (lowercaseWord.isEmpty()) keyboardAnalytics.setTitle("emoji_appended_count")
            else keyboardAnalytics.setTitle("emoji_replacement_count")
        }
    }

}
