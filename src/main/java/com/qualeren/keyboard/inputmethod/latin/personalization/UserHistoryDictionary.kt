package com.qualeren.keyboard.inputmethod.latin.personalization

import android.content.Context
import com.qualeren.keyboard.inputmethod.latin.ExpandableBinaryDictionary
import com.qualeren.keyboard.inputmethod.latin.NgramContext
import com.qualeren.keyboard.inputmethod.latin.SuggestedWordInfo
import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValuesForSuggestion
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * The words this user has typed, with how often, for one locale and account. They are kept in a
 * file of `word<TAB>count` lines in the app's files directory, named with [NAME_PREFIX].
 */
class UserHistoryDictionary(
    context: Context,
    locale: Locale,
    account: String?,
) : ExpandableBinaryDictionary(
    context,
    NAME,
    locale,
    TYPE_USER_HISTORY,
    File(context.filesDir, NAME_PREFIX + locale + (if (account == null) "" else ".$account") + ".dict"),
) {

    private var counts: Map<String, Int> = emptyMap()
    private var loadedModified = 0L

    init {
        reloadDictionaryIfRequired()
    }

    /**
     * Called when the dictionary is handed out again: a file changed since it was read is read
     * again.
     */
    fun onReused() {
        if (dictFile.lastModified() != loadedModified) {
            setNeedsToReload()
        }
        reloadDictionaryIfRequired()
    }

    override fun onResetDictionary() {
        loadedModified = dictFile.lastModified()
        counts = try {
            if (!dictFile.exists()) {
                emptyMap()
            } else {
                dictFile.readLines().mapNotNull { line ->
                    val parts = line.split('\t')
                    val count = parts.getOrNull(1)?.toIntOrNull() ?: return@mapNotNull null
                    parts[0] to count
                }.toMap()
            }
        } catch (e: IOException) {
            emptyMap()
        }
    }

    override fun close() {
        counts = emptyMap()
        super.close()
    }

    /**
     * The words that start with the typed word, most used first.
     */
    override fun getSuggestions(
        composedData: ComposedData?,
        ngramContext: NgramContext?,
        proximityInfoHandle: Long,
        settingsValuesForSuggestion: SettingsValuesForSuggestion?,
        sessionId: Int,
        weightForLocale: Float,
        inOutWeightOfLangModelVsSpatialModel: FloatArray?,
    ): ArrayList<SuggestedWordInfo>? {
        reloadDictionaryIfRequired()
        val typedWord = composedData?.typedWord?.takeIf { it.isNotEmpty() } ?: return null
        val matches = counts.entries
            .filter { it.key.startsWith(typedWord, ignoreCase = true) && it.key != typedWord }
            .sortedByDescending { it.value }
        if (matches.isEmpty()) return null
        return matches.mapTo(ArrayList()) { (word, count) ->
            SuggestedWordInfo(word, "", (count * weightForLocale).toInt(), KIND_COMPLETION, this, -1, -1)
        }
    }

    companion object {
        const val NAME = "UserHistoryDictionary"

        /** The start of every user history dictionary file's name. */
        const val NAME_PREFIX = "$NAME."

        private const val TYPE_USER_HISTORY = "history"

        /** Kind of a suggestion that completes the typed word. */
        private const val KIND_COMPLETION = 1
    }
}
