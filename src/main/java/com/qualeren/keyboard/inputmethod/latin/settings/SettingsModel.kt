/*
 * Builds the keyboard's settings screens as lists of SettingItemData whose lambdas read and write
 * a private SharedPreferences file, log analytics events and restart the keyboard. The root
 * `items` list holds links. Each link logs a tap, arms the back callback through enabledState and
 * returns the sub-list the view should show next. Switch and picker rows store booleans, ints,
 * floats or strings under their `setting` key, then call restartIme so the running keyboard picks
 * up the change. Language rows go through richInputMethodManager and applyLanguageSelection. The
 * four LiveData fields are the only signals back to the view.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodSubtype
import java.util.Locale
import app.activation.OnboardingPreferences
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import androidx.lifecycle.MutableLiveData
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardSwitcher
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.keyboard.inputmethod.latin.settings.SettingItemData.ChevronLinkData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingItemData.HeaderData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingItemData.LinkData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingItemData.PickerItemData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingItemData.SwitchItemConsentData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingItemData.SwitchItemLangData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingItemData.SwitchItemPrefData
import com.qualeren.keyboard.inputmethod.latin.utils.AdditionalSubtypeUtils
import com.qualeren.sdk.MochaSdk
import app.keyboard.KeyboardComponents
import app.keyboard.utils.PreferencesProvider
import resources.R
import app.keyboard.setup.ItemsProvider
import app.keyboard.theme.KeyboardThemeDrawables
import tooltip.TooltipFactory

/**
 * Every setting row is a data object built once in the constructor, apart from the language list,
 * which is lazy, and the consent list, which is rebuilt on each call. Rows carry lambdas that call
 * back into this class's private helpers. The class assumes keyboardComponents is a MochaIME,
 * because restartIme casts it.
 */
class SettingsModel(
    val context: Context,
    styles: KeyboardThemeDrawables,
    private val analytics: SettingsStore,
    private val keyboardComponents: KeyboardComponents,
    private val richInputMethodManager: RichInputMethodManager,
    private val imeLanguagesProvider: ImeLanguagesProvider,
    private val activationHistory: OnboardingPreferences
) : SettingsContract.Model {
    /**
     * Posted with Unit to ask the view to reload the current list. The language listeners post it
     * after a change or after an enable is reverted.
     */
    override val loadingState: MutableLiveData<Unit> = MutableLiveData()
    /**
     * Posted by the back callback in enabledState to tell the view to return to the main settings
     * list.
     */
    override val optionsState = MutableLiveData<Unit>()
    /**
     * Holds a back action while a sub-screen is open, and null otherwise. The action clears this
     * value itself after it runs.
     */
    override val enabledState: MutableLiveData<(() -> Unit)?> = MutableLiveData()
    /**
     * Carries a user-facing error message. It is set when the last enabled language would be
     * switched off.
     */
    override val errorState: MutableLiveData<String?> = MutableLiveData()

    /**
     * The one preference file that every switch, picker, stored size and tooltip flag in this
     * class reads and writes.
     */
    private val preferences =
        context.getSharedPreferences(PreferencesProvider.preferencesName(), Context.MODE_PRIVATE)

    /**
     * The root screen. mainItems and textCorrectionItems are declared below this list, so they are
     * still null while it is built. The link lambdas only read them when tapped, after
     * construction has finished, which is why this order works.
     */
    override val items = listOf(
        HeaderData(
            context.getString(R.string.settings_title), isGreyLabel = false
        ),
        LinkData(
            styles.deleteKeyDrawable,
            context.getString(R.string.languages)
        ) {
            // Logs which sub-screen was opened before the list is handed back.
            analytics.setMode(
                AnalyticsEvent.buttonTappedForScreen(
                    AnalyticsScreen.languagesScreen()
                )
            )
            // Arms the back action before navigating, so the view can return from the sub-screen.
            setBackToMainSettingsAction()
            // The first tap here triggers the lazy build of the language list. Later taps reuse
            // the same list.
            languageSettings
        },
        LinkData(
            styles.spaceKeyDrawable,
            context.getString(R.string.keyboard_settings)
        ) {
            analytics.setMode(
                AnalyticsEvent.buttonTappedForScreen(
                    AnalyticsScreen.keyboardSettingsScreen()
                )
            )
            setBackToMainSettingsAction()
            mainItems
        },
        LinkData(
            styles.searchKeyDrawable,
            context.getString(R.string.text_correction)
        ) {
            analytics.setMode(
                AnalyticsEvent.buttonTappedForScreen(
                    AnalyticsScreen.textCorrectionScreen()
                )
            )
            setBackToMainSettingsAction()
            textCorrectionItems
        },
        LinkData(
            styles.pressedKeyDrawable,
            context.getString(R.string.data_consent)
        ) {
            // The consent list is not logged as a screen tap. It is rebuilt on each visit, so its
            // rows follow the current SDK configuration.
            setBackToMainSettingsAction()
            dataConsentSettings()
        },
    )

    /**
     * The keyboard-settings screen: a header, then whatever rows ItemsProvider loads from the
     * preferences, then the fixed switches and pickers. Switch defaults apply only while the key
     * has never been written.
     */
    private val mainItems: List<SettingItemData> =
        listOf(
                HeaderData(
                    context.getString(R.string.keyboard_settings),
                    isGreyLabel = false
                )
            ).plus(
                ItemsProvider.loadItems(context, preferences)
            ).plus(
                listOf(
                    SwitchItemPrefData(
                        context.getString(R.string.auto_cap),
                        context.getString(R.string.auto_cap_summary),
                        valueProvider = { getSwitchValue(it, true) },
                        switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
                        setting = "auto_cap"
                    ),
                    SwitchItemPrefData(
                        context.getString(R.string.use_double_space_period),
                        context.getString(R.string.use_double_space_period_summary),
                        valueProvider = { getSwitchValue(it, true) },
                        switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
                        setting = "pref_key_use_double_space_period"
                    ),
                    SwitchItemPrefData(
                        context.getString(R.string.vibrate_on_keypress),
                        valueProvider = {
                            getSwitchValue(
                                it,
                                context.resources.getBoolean(R.bool.default_vibrate_on)
                            )
                        },
                        switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
                        setting = "vibrate_on"
                    ),
                    SwitchItemPrefData(
                        context.getString(R.string.sound_on_keypress),
                        valueProvider = {
                            getSwitchValue(
                                it,
                                context.resources.getBoolean(R.bool.default_sound_on)
                            )
                        },
                        switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
                        setting = "sound_on"
                    ),
                    SwitchItemPrefData(
                        context.getString(R.string.popup_on_keypress),
                        valueProvider = {
                            getSwitchValue(
                                it,
                                context.resources.getBoolean(R.bool.default_popup_on)
                            )
                        },
                        switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
                        setting = "popup_on"
                    ),
                    PickerItemData(
                        context.getString(R.string.vibration_duration),
                        listOf(
                            context.getString(R.string.default_option),
                            "0ms",
                            "20ms",
                            "40ms",
                            "50ms",
                            "60ms",
                            "80ms",
                            "100ms"
                        ),
                        defaultOptionIndex = 0,
                        optionIndexProvider = { getPickerIndex(it) },
                        optionSelectListener = { data, index -> savePickerPref(data, index) },
                        setting = "pref_vibration_duration_settings"
                    ),
                    PickerItemData(
                        context.getString(R.string.keypress_sound_volume),
                        listOf(
                            context.getString(R.string.default_option),
                            "0%",
                            "20%",
                            "40%",
                            "50%",
                            "60%",
                            "80%",
                            "100%"
                        ),
                        defaultOptionIndex = 0,
                        optionIndexProvider = { data ->
                            preferences.getFloat(data.setting, -1f).takeIf { it != -1f }?.run {
                                // Volume is stored as a fraction, so the stored value is scaled
                                // back to a percentage and matched by substring. For example, 0.4
                                // becomes 40 and matches "40%" at index 4. The first label that
                                // contains the digits wins.
                                data.textOptions.indexOfFirst { option ->
                                    option.contains((this * 100).toInt().toString())
                                }
                            } ?: data.defaultOptionIndex
                        },
                        optionSelectListener = { data, index ->
                            preferences.edit().apply {
                                // Choosing the default label removes the key. getFloat then
                                // returns the -1 sentinel and the provider falls back to
                                // defaultOptionIndex.
                                if (index != data.defaultOptionIndex) {
                                    // Leading digits of the label, e.g. "40" from "40%"
                                    val digits =
                                        data.textOptions[index].takeWhile { it.isDigit() }
                                    // Stores the percentage as a fraction. For example, "60%"
                                    // gives 60, which is stored as 0.6.
                                    putFloat(
                                        data.setting,
                                        digits.toFloat() / 100
                                    )
                                } else {
                                    // Removing the key, rather than storing a value, lets the
                                    // keyboard fall back to its own default volume.
                                    remove(data.setting)
                                }
                            }.apply()
                            restartIme()
                        },
                        setting = "pref_keypress_sound_volume"
                    ),
                    PickerItemData(
                        context.getString(R.string.key_longpress_timeout),
                        listOf(
                            "0ms",
                            "100ms",
                            "200ms",
                            "300ms (${context.getString(R.string.default_option)})",
                            "400ms",
                            "500ms",
                            "600ms",
                            "700ms"
                        ),
                        defaultOptionIndex = 3,
                        optionIndexProvider = { getPickerIndex(it) },
                        optionSelectListener = { data, index -> savePickerPref(data, index) },
                        setting = "pref_key_longpress_timeout"
                    ),
                    SwitchItemPrefData(
                        context.getString(R.string.number_row),
                        valueProvider = {
                            getSwitchValue(
                                it,
                                false
                            )
                        },
                        switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
                        setting = "numbers_row"
                    ),
                    PickerItemData(
                        context.getString(R.string.keyboard_size),
                        // The labels KeyboardSizeOptions maps back to the stored size keys.
                        listOf("xs", "s", "l", "xl").map { KeyboardSizeOptions().getSizeLabel(context, it) },
                        defaultOptionIndex = 3,
                        optionIndexProvider = { data ->
                            preferences.getString(data.setting, "xl")?.let { key ->
                                data.textOptions.indexOf(
                                    KeyboardSizeOptions().getSizeLabel(
                                        context,
                                        key
                                    )
                                )
                            } ?: data.defaultOptionIndex
                        },
                        optionSelectListener = { data, index ->
                            preferences.edit().putString(
                                data.setting,
                                KeyboardSizeOptions().getSizeKeyFromLabel(
                                    context,
                                    data.textOptions[index]
                                )
                            ).apply()
                            restartIme()
                        },
                        setting = "pref_keyboard_size"
                    )
                )
            )

    /**
     * The text-correction screen: a link out to the system dictionary and four boolean preferences
     * that share the same save path.
     */
    private val textCorrectionItems = listOf(
        HeaderData(
            context.getString(R.string.text_correction),
            isGreyLabel = false
        ),
        ChevronLinkData(
            styles.enterKeyDrawable,
            context.getString(R.string.personal_dictionary)
        ) {
            // Opens the platform's user-dictionary settings screen. A new-task flag is needed
            // because the context here is not necessarily an Activity.
            val intent = Intent("android.settings.USER_DICTIONARY_SETTINGS")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Returns an empty list instead of a sub-screen, because this link only leaves the
            // keyboard settings.
            listOf()
        },
        SwitchItemPrefData(
            context.getString(R.string.block_offensive_words),
            context.getString(R.string.block_offensive_words_summary),
            valueProvider = {
                getSwitchValue(
                    it,
                    context.resources.getBoolean(R.bool.default_block_potentially_offensive)
                )
            },
            switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
            setting = "pref_key_block_potentially_offensive"
        ),
        SwitchItemPrefData(
            context.getString(R.string.auto_correction),
            context.getString(R.string.auto_correction_summary),
            valueProvider = { getSwitchValue(it, true) },
            switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
            setting = "pref_key_auto_correction"
        ),
        SwitchItemPrefData(
            context.getString(R.string.show_suggestions),
            context.getString(R.string.show_suggestions_summary),
            valueProvider = { getSwitchValue(it, true) },
            switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
            setting = "show_suggestions"
        ),
        SwitchItemPrefData(
            context.getString(R.string.use_personalized_dicts),
            context.getString(R.string.use_personalized_dicts_summary),
            valueProvider = { getSwitchValue(it, true) },
            switchListener = { data, isChecked -> saveSwitchPref(data, isChecked) },
            setting = "pref_key_use_personalized_dicts"
        )
    )

    /**
     * Builds a new list on every call, so whether the usage-data row appears follows the SDK's
     * current advancedTracking flag.
     */
    private fun dataConsentSettings(): List<SettingItemData> =
        mutableListOf<SettingItemData>().apply {
            add(
                HeaderData(
                    context.getString(R.string.data_consent),
                    isGreyLabel = false
                )
            )
            // The usage-data switch exists only when the SDK config reports advanced tracking. The
            // third-party switch below is always added.
            if (isAdvancedTrackingEnabled()) {
                // Each consent listener saves its own new value, then sends both flags as one JSON
                // string. It reads the other flag from activationHistory. For example, checking
                // this switch while third-party sharing is off sends {"share":1,"3rdp":0}.
                add(
                    SwitchItemConsentData(
                        context.getString(R.string.share_usage_data),
                        checkedProvider = { activationHistory.isDataCollectionAccepted() },
                        consentListener = { isChecked ->
                            activationHistory.setDataCollectionAccepted(isChecked)
                            analytics.setMode(
                                AnalyticsEvent.buttonTapped(
                                    buttonName = "share_data",
                                    screen = AnalyticsScreen.keyboardSettingsScreen(),
                                    extra = isChecked.toString()
                                )
                            )
                            val consentJsonString =
                                String.format(
                                    Locale.ROOT,
                                    "{\"share\":%d,\"3rdp\":%d}",
                                    if (isChecked) 1 else 0,
                                    if (activationHistory.isThirdPartyDataSharingAccepted()) 1 else 0
                                )
                            analytics.putString2("data_consent", consentJsonString)
                        }
                    )
                )
            }
            // The mirror image of the usage-data switch. Its new value fills the "3rdp" slot and
            // the stored usage-data flag fills "share". For example, turning this off while usage
            // sharing is on sends {"share":1,"3rdp":0}.
            add(
                SwitchItemConsentData(
                    context.getString(R.string.share_third_party_data),
                    checkedProvider = { activationHistory.isThirdPartyDataSharingAccepted() },
                    consentListener = { isChecked ->
                        activationHistory.setThirdPartyDataSharingAccepted(isChecked)
                        analytics.setMode(
                            AnalyticsEvent.buttonTapped(
                                buttonName = "share_3rdp",
                                screen = AnalyticsScreen.keyboardSettingsScreen(),
                                extra = isChecked.toString()
                            )
                        )
                        val consentJsonString =
                            String.format(
                                Locale.ROOT,
                                "{\"share\":%d,\"3rdp\":%d}",
                                if (activationHistory.isDataCollectionAccepted()) 1 else 0,
                                if (isChecked) 1 else 0
                            )
                        analytics.putString2("data_consent", consentJsonString)
                    }
                )
            )
        }

    /**
     * Built once, on first access. The `languages` list captured here is shared by every row's
     * listener, so enable checks always look at these same subtype objects. The list is sorted by
     * display string. One switch controls system-language mode, followed by one switch per
     * subtype.
     */
    private val languageSettings: List<SettingItemData> by lazy {
        // Sorting by toString makes the row order match the labels the user sees.
        val languages = imeLanguagesProvider().sortedBy { it.toString() }
        listOf(
            HeaderData(context.getString(R.string.languages), isGreyLabel = false),
            HeaderData(context.getString(R.string.system_language_header), isGreyLabel = true),
            SwitchItemLangData(
                context.getString(R.string.use_system_language),
                enabledProvider = { true },
                valueProvider = ::isSystemMode,
                languageSwitchListener = { isChecked ->
                    analytics.setMode(
                        AnalyticsEvent.buttonTapped(
                            buttonName = "use_system_language",
                            screen = AnalyticsScreen.keyboardSettingsScreen(),
                            extra = isChecked.toString()
                        )
                    )
                    updateSystemLanguage(isChecked)
                    applyLanguageSelection(isSystemMode = isChecked)
                    if (isChecked) {
                        // The mode is saved before this branch runs, so isSystemMode already
                        // reports the new value when the system locales are applied. When the mode
                        // is turned off, the current subtype is kept.
                        richInputMethodManager.applySystemLanguages()
                    }
                    applyLanguageSelection(isSystemMode = isChecked)
                    loadingState.setValue(Unit)
                },
            ),
            HeaderData(context.getString(R.string.available_languages), isGreyLabel = true)
        ) +
                languages.mapIndexed { _, subtype ->
                    SwitchItemLangData(
                        subtype.toString(),
                        enabledProvider = { !isSystemMode() },
                        valueProvider = subtype::isEnabled,
                        languageSwitchListener = { isChecked ->
                            analytics.setMode(
                                AnalyticsEvent.buttonTapped(
                                    buttonName = "enable_${subtype}_language",
                                    screen = AnalyticsScreen.keyboardSettingsScreen(),
                                    extra = isChecked.toString()
                                )
                            )

                            subtype.setEnabled(isChecked)
                            // At least one language has to stay enabled
                            if (languages.none { it.isEnabled() }) {
                                // Unchecking the only enabled language is undone here: the subtype
                                // is re-enabled, an error is posted and the view reloads so the
                                // switch shows as on again.
                                subtype.setEnabled(true)
                                // errorState carries the message, while the following loadingState
                                // post makes the view redraw the reverted switch.
                                errorState.setValue(context.getString(R.string.no_language_enabled_error))
                                loadingState.setValue(Unit)
                            } else {
                                // Runs only when at least one language stays enabled. It passes
                                // every enabled subtype, together with the current system-mode
                                // flag, to the input method manager.
                                applyLanguageSelection(false)
                                // The enabled set is rebuilt from the shared `languages` list. The
                                // change from this tap has already been applied to its subtype
                                // object.
                                richInputMethodManager.setEnabledSubtypes(
                                    AdditionalSubtypeUtils.toInputMethodSubtypes(languages.filter { it.isEnabled() }),
                                    isSystemMode()
                                )
                                // applyLanguageSelection(false) ends up in restartIme with the
                                // current raw subtype, so the keyboard restarts once the enabled
                                // set has been updated.
                                applyLanguageSelection(false)
                                // The new-language tooltip appears only when a language is turned
                                // on and the flag has never been saved.
                                if (isChecked && !preferences.getBoolean(
                                        KEY_NEW_LANGUAGE_TOOLTIP_DISPLAYED,
                                        false
                                    )
                                ) {
                                    // Dismissing the tooltip hides the overlay through the same
                                    // views handler that shows it.
                                    val tooltip = TooltipFactory.createTooltip(
                                        context,
                                        R.string.new_language_tooltip,
                                        {
                                            keyboardComponents.viewsHandler().hideOverlay()
                                        },
                                    )
                                    // The tooltip is shown as an overlay on the keyboard's own
                                    // views, not in a separate window.
                                    keyboardComponents.viewsHandler().showOverlay(tooltip)
                                    // Saving the flag here stops the tooltip from appearing again,
                                    // even after the language list is rebuilt in a new instance.
                                    preferences.edit().also { e ->
                                        e.putBoolean(KEY_NEW_LANGUAGE_TOOLTIP_DISPLAYED, true)
                                    }.apply()
                                }
                            }
                        },
                    )
                }
    }

    /**
     * Reads the flag from a freshly created SDK Config on each call.
     */
    private fun isAdvancedTrackingEnabled() = MochaSdk.Config().advancedTracking

    /**
     * The system-language mode is owned by richInputMethodManager. This class stores no copy of
     * it.
     */
    private fun isSystemMode() = richInputMethodManager.isSystemLanguageMode()

    /**
     * Reloads settings, schedules a keyboard restart, optionally switches to the given subtype and
     * reloads the keyboard layout. Every saved preference and every language change ends here. The
     * cast throws ClassCastException if keyboardComponents is not a MochaIME.
     */
    private fun restartIme(subtype: InputMethodSubtype? = null) {
        (keyboardComponents as MochaIME).apply {
            reloadSettings()
            // The arguments are passed to the UI handler exactly as they appear here.
            uiHandler.scheduleRestart(true, 1)
            subtype?.let { currentSubtype ->
                uiHandler.switchToSubtype(currentSubtype)
            }
            // The shared KeyboardSwitcher instance rebuilds the visible keyboard from the settings
            // that were just reloaded.
            KeyboardSwitcher.getInstance().reloadKeyboard()
        }
    }

    /**
     * Stores a one-shot back action. When the view invokes it, optionsState is posted and
     * enabledState is cleared, so a second back press does nothing until a link arms it again.
     */
    private fun setBackToMainSettingsAction() {
        enabledState.setValue {
            optionsState.setValue(Unit)
            // Clearing the action inside itself keeps a back callback from outliving the
            // sub-screen that set it.
            enabledState.setValue(null)
        }
    }

    /**
     * Changes only the mode flag. The caller applies the locales and restarts the keyboard.
     */
    private fun updateSystemLanguage(value: Boolean) {
        richInputMethodManager.setSystemLanguageMode(value)
    }

    /**
     * Writes synchronously with commit, so its result is known before the analytics event is
     * logged. The event is logged whether or not the write succeeds, but the keyboard restarts
     * only after a successful write. The boolean result is returned to the row's listener.
     */
    private fun saveSwitchPref(data: SwitchItemPrefData, isChecked: Boolean): Boolean {
        val updateSuccess = preferences.edit().putBoolean(data.setting, isChecked).commit()
        analytics.setMode(
            AnalyticsEvent.buttonTapped(
                data.setting,
                AnalyticsScreen.keyboardSettingsScreen(),
                isChecked.toString()
            )
        )
        if (updateSuccess) {
            restartIme()
        }
        return updateSuccess
    }

    /**
     * Stores the leading integer of the chosen label, or removes the key for the default label.
     * Every non-default label must start with digits, or toInt throws NumberFormatException. For
     * example, "500ms" stores 500 and the longpress default "300ms (…)" at index 3 removes the
     * key. Writes with apply, then restarts the keyboard.
     */
    private fun savePickerPref(data: PickerItemData, index: Int) {
        preferences.edit().also { e ->
            if (index != data.defaultOptionIndex) {
                // Leading digits of the label, e.g. "300" from "300ms"
                val digits = data.textOptions[index].takeWhile { it.isDigit() }
                e.putInt(data.setting, digits.toInt())
            } else {
                e.remove(data.setting)
            }
        }.apply()
        restartIme()
    }

    /**
     * Picks the subtype to restart into. In system mode it uses the first subtype converted from
     * the system locales, or the current raw subtype if none convert. Otherwise it always uses the
     * current raw subtype.
     */
    private fun applyLanguageSelection(isSystemMode: Boolean) {
        val subtype = if (isSystemMode) {
            val enabledSubtypes = richInputMethodManager.convertLocalesToSubtypes(richInputMethodManager.getSystemLocales())
            enabledSubtypes.firstOrNull() ?: richInputMethodManager.getCurrentSubtype().getRawSubtype()
        } else {
            richInputMethodManager.getCurrentSubtype().getRawSubtype()
        }
        restartIme(subtype)
    }

    /**
     * Maps a stored integer back to a label by substring, with -1 meaning unset. For example, a
     * stored 200 matches "200ms" at index 2 in the longpress picker. A missing key returns
     * defaultOptionIndex.
     */
    private fun getPickerIndex(data: PickerItemData) =
        preferences.getInt(data.setting, -1).takeIf { it != -1 }?.run {
            data.textOptions.indexOfFirst { option ->
                option.contains(this.toString())
            }
        } ?: data.defaultOptionIndex

    /**
     * The default applies only while the key is absent. A stored false is returned as false.
     */
    private fun getSwitchValue(data: SwitchItemPrefData, defaultValue: Boolean) =
        preferences.getBoolean(data.setting, defaultValue)

    companion object {
        // Preference key for the one-time new-language tooltip. It lives in the same file as the
        // settings.
        private const val KEY_NEW_LANGUAGE_TOOLTIP_DISPLAYED = "new_language_tooltip_displayed"
    }
}
