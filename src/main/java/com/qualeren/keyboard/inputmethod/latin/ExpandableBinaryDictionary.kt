package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValuesForSuggestion
import java.io.File
import java.util.Locale

/**
 * A dictionary whose contents are (re)built on the device, kept in [dictFile]. Subclasses load
 * their contents in [onResetDictionary], which runs on the first [reloadDictionaryIfRequired].
 */
abstract class ExpandableBinaryDictionary(
    context: Context,
    dictName: String,
    locale: Locale?,
    dictType: String,
    dictFile: File?,
) : Dictionary(dictType) {

    /** The name of this dictionary for its locale, such as "shortcuts.en_US". */
    @JvmField
    val dictName: String = if (locale == null) dictName else "$dictName.$locale"

    @JvmField
    val dictFile: File = dictFile ?: File(context.filesDir, "${this.dictName}.dict")

    private var needsToReload = true

    /**
     * Loads the contents the first time, and again after [setNeedsToReload].
     */
    fun reloadDictionaryIfRequired() {
        if (!needsToReload) return
        needsToReload = false
        onResetDictionary()
    }

    fun setNeedsToReload() {
        needsToReload = true
    }

    /** Clears the contents and loads them again from their source. */
    protected abstract fun onResetDictionary()

    /** Releases what the contents hold; the dictionary is reloaded on its next use. */
    open fun close() {
        needsToReload = true
    }

    /**
     * The words this dictionary suggests for [composedData], or null if it has none.
     */
    abstract fun getSuggestions(
        composedData: ComposedData?,
        ngramContext: NgramContext?,
        proximityInfoHandle: Long,
        settingsValuesForSuggestion: SettingsValuesForSuggestion?,
        sessionId: Int,
        weightForLocale: Float,
        inOutWeightOfLangModelVsSpatialModel: FloatArray?,
    ): ArrayList<SuggestedWordInfo>?
}
