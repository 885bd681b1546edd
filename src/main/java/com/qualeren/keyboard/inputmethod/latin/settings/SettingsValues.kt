/*
 * A snapshot of the keyboard preferences: the no-argument constructor gives built-in defaults, and
 * the Context constructor reads each flag from the given SharedPreferences.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.Context
import android.content.SharedPreferences
import resources.R

/**
 * One reading of the keyboard preferences, under the keys and defaults of the settings panel.
 */
class SettingsValues() {
    /**
     * The reading constructor overwrites all ten of these flags; the values here apply only to an
     * instance built without preferences.
     */
    var mAutoCap = true
    var mUseDoubleSpacePeriod = true
    var mVibrateOn = false
    var mSoundOn = false
    var mKeyPreviewPopupOn = false
    var mBlockPotentiallyOffensive = false
    var mAutoCorrectEnabled = true
    var mSuggestionsEnabledPerUserSettings = true
    var mUsePersonalizedDicts = true
    var mShouldAddNumbersRow = false

    /** How many emoji the suggestion strip offers. */
    val emojiSuggestionCount = 3

    /**
     * No preference is read for it, so enabledForAll stays false in every instance.
     */
    val inputTypeSettings = InputTypeSettings()

    /** Whether the keyboard treats every input type alike. */
    class InputTypeSettings(val enabledForAll: Boolean = false)

    constructor(context: Context, prefs: SharedPreferences) : this() {
        val res = context.resources
        mAutoCap = prefs.getBoolean("auto_cap", true)
        mUseDoubleSpacePeriod = prefs.getBoolean("pref_key_use_double_space_period", true)
        // For vibration, sound, key popup and offensive-word blocking, missing keys fall back to
        // boolean resources, so those defaults can vary with the resource configuration; the other
        // flags use fixed defaults.
        mVibrateOn = prefs.getBoolean("vibrate_on", res.getBoolean(R.bool.default_vibrate_on))
        mSoundOn = prefs.getBoolean("sound_on", res.getBoolean(R.bool.default_sound_on))
        mKeyPreviewPopupOn = prefs.getBoolean("popup_on", res.getBoolean(R.bool.default_popup_on))
        mBlockPotentiallyOffensive = prefs.getBoolean(
            "pref_key_block_potentially_offensive",
            res.getBoolean(R.bool.default_block_potentially_offensive),
        )
        mAutoCorrectEnabled = prefs.getBoolean("pref_key_auto_correction", true)
        mSuggestionsEnabledPerUserSettings = prefs.getBoolean("show_suggestions", true)
        mUsePersonalizedDicts = prefs.getBoolean("pref_key_use_personalized_dicts", true)
        mShouldAddNumbersRow = prefs.getBoolean("numbers_row", false)
    }
}
