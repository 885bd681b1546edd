/*
 * Suggests at most one word per lookup: the expansion that PersonalDictionaryLookup gives for the
 * whole typed word in this dictionary's locale. The lookup is built during construction, opened by
 * onResetDictionary and closed by close, so its lifetime follows those dictionary hooks.
 * getSuggestions returns null, not an empty list, when there is no composed data, no typed word or
 * no expansion.
 */
package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import com.qualeren.keyboard.inputmethod.annotations.ExternallyReferenced
import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValuesForSuggestion
import java.io.File
import java.util.Locale

/**
 * A personalized dictionary that provides user specific shortcuts via [getSuggestions].
 */
class UserShortcutsDictionary private constructor(
    private val context: Context,
    private val locale: Locale
) : ExpandableBinaryDictionary(context, "shortcuts",
    locale, "user_shortcut",
    null
) {
    private val personalDictionaryLookup: PersonalDictionaryLookup

    init {
        // The lookup is assigned before reloadDictionaryIfRequired so it already exists when the
        // reload runs.
        personalDictionaryLookup = PersonalDictionaryLookup(context, "Spelling")
        reloadDictionaryIfRequired()
    }

    override fun onResetDictionary() {
        personalDictionaryLookup.open()
    }

    override fun close() {
        personalDictionaryLookup.close()
    }

    /**
     * The ngram context, proximity handle, settings, session and weights are not used; the lookup
     * depends only on the typed word and the locale.
     */
    override fun getSuggestions(composedData: ComposedData?, ngramContext: NgramContext?, proximityInfoHandle: Long, settingsValuesForSuggestion: SettingsValuesForSuggestion?, sessionId: Int, weightForLocale: Float, inOutWeightOfLangModelVsSpatialModel: FloatArray?): ArrayList<SuggestedWordInfo>? {
        if (composedData == null) {
            return null
        }
        val composedWordString = composedData.typedWord
        if (composedWordString == null) {
            return null
        }
        // Look up the shortcut expansion for the typed word.
        val definitionString = personalDictionaryLookup.expandShortcut(composedWordString, locale)
        // A found expansion is wrapped with score Int.MAX_VALUE, kind 7 and this dictionary as its
        // source, with 0 rather than -1 for the touch index and confidence.
        return if (definitionString == null) {
            null
        } else arrayListOf(SuggestedWordInfo(definitionString, "" /* prevWordsContext */,
                Int.MAX_VALUE /* score */,
                7 /* kind: shortcut */, this,
                0 /* indexOfTouchPointOfSecondWord */,
                0 /* autoCommitFirstWordConfidence */
        ))
    }

    companion object {
        /**
         * Factory method.
         *
         * @param context The application context.
         * @param locale The locale for the dictionary.
         * @return A dictionary.
         */
        @JvmStatic
        @ExternallyReferenced
        fun getDictionary(
            context: Context, locale: Locale,
            dictFile: File?, dictNamePrefix: String?, account: String?
        ): UserShortcutsDictionary {
            // dictFile, dictNamePrefix and account are ignored, and each call builds a new
            // instance.
            return UserShortcutsDictionary(context, locale)
        }
    }
}
