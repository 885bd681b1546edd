/*
 * Models the rows of a settings list as a sealed hierarchy in which each subclass passes one fixed
 * Type to the base constructor, so callers can branch on either the tag or the subclass. Most rows
 * store no current value. They read state through provider lambdas and report changes through
 * listener lambdas, so a row shows whatever those functions return when they are called. Link rows
 * hold a function that builds their nested list only when it is invoked.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.graphics.drawable.Drawable

/**
 * Each subclass fixes its own Type tag.
 */
sealed class SettingItemData(val type: Type) {

    /**
     * Each of the eight constants is used by exactly one of the eight subclasses below, with
     * SETTINGS_INPUT belonging to InputData.
     */
    enum class Type {
        SETTING_HEADER,
        SETTING_LINK_DATA,
        SETTING_CHEVRON_LINK_DATA,
        SETTING_SWITCH_ITEM_PREF_DATA,
        SETTING_SWITCH_ITEM_LANG_DATA,
        SETTING_SWITCH_ITEM_CONSENT_DATA,
        SETTING_PICKER_ITEM_DATA,
        SETTINGS_INPUT,
    }

    data class HeaderData(
        val title: String,
        val isGreyLabel: Boolean
    ): SettingItemData(Type.SETTING_HEADER)

    data class LinkData(
        val icon: Drawable,
        val title: String,
        val linkedSettings: () -> List<SettingItemData>
    ): SettingItemData(Type.SETTING_LINK_DATA)

    data class ChevronLinkData(
        val icon: Drawable,
        val title: String,
        val linkedSettings: () -> List<SettingItemData>
    ): SettingItemData(Type.SETTING_CHEVRON_LINK_DATA)

    /**
     * Both lambdas receive the row itself, so one shared function can tell rows apart, for example
     * by their setting string.
     */
    data class SwitchItemPrefData(
        val title: String,
        val summary: String? = null,
        val valueProvider: (SwitchItemPrefData) -> Boolean,
        val switchListener: (SwitchItemPrefData, Boolean) -> Boolean,

        val setting: String
    ): SettingItemData(Type.SETTING_SWITCH_ITEM_PREF_DATA)

    /**
     * The enabled state and the value come from separate providers, so a switch can show a value
     * while being disabled.
     */
    data class SwitchItemLangData(
        val title: String,
        val enabledProvider: () -> Boolean,
        val valueProvider: () -> Boolean,
        val languageSwitchListener: (Boolean) -> Unit
    ): SettingItemData(Type.SETTING_SWITCH_ITEM_LANG_DATA)

    data class SwitchItemConsentData(
        val title: String,
        val checkedProvider: () -> Boolean,
        val consentListener: (Boolean) -> Unit,
    ): SettingItemData(Type.SETTING_SWITCH_ITEM_CONSENT_DATA)

    /**
     * optionIndexProvider returns an index into textOptions. defaultOptionIndex is stored
     * separately and is not consulted by anything in this class.
     */
    data class PickerItemData(
        val title: String,
        val textOptions: List<String>,
        val defaultOptionIndex: Int,
        val optionIndexProvider: (PickerItemData) -> Int,
        val optionSelectListener: (PickerItemData, Int) -> Unit,
        val setting: String,
    ): SettingItemData(Type.SETTING_PICKER_ITEM_DATA)

    /**
     * This is a plain class with hand-written equals, hashCode and toString. title and
     * updateSetting are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    class InputData protected constructor() : SettingItemData(Type.SETTINGS_INPUT) {
        lateinit var title: String
            private set
        var teamId: String? = null
            private set

        lateinit var updateSetting: (InputData, String) -> Unit
            private set

        override fun toString(): String {
            return "InputData(title=$title, getTeamId=$teamId, updateTeamId=$updateSetting)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InputData) return false

            if (title != other.title) return false
            if (teamId != other.teamId) return false
            // The function object is compared with its own equals, so two rows with the same text
            // but different lambda instances are unequal.
            if (updateSetting != other.updateSetting) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the same three fields that equals compares, using multiplier 31, so equal
            // rows get equal hashes. A null teamId contributes 0.
            var result = title.hashCode()
            result = 31 * result + (teamId?.hashCode() ?: 0)
            result = 31 * result + updateSetting.hashCode()
            return result
        }
    }
}
