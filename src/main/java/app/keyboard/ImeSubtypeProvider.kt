/*
 * Supplies the shared RichInputMethodManager and a languages provider. The provider builds its
 * subtype list from the manager's enabled subtypes each time it is invoked.
 */
package app.keyboard

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider
import com.qualeren.keyboard.inputmethod.latin.utils.AdditionalSubtypeUtils

internal class ImeSubtypeProvider : Analytics {

    override fun provideInputMethodManager(): RichInputMethodManager = RichInputMethodManager.getInstance()

    /**
     * The manager is fetched inside the lambda, so each invocation reads current state. The
     * enabled list is sorted and passed to readAdditionalSubtypes, then combined with the
     * keyboard-locale list by removeLocaleAliases.
     */
    override fun provideSubtypes2() = ImeLanguagesProvider {
        provideInputMethodManager().let {
            AdditionalSubtypeUtils.removeLocaleAliases(
                it.enabledInputMethodSubtypeListSolelyEnabledForKeyboardLocale,
                AdditionalSubtypeUtils.readAdditionalSubtypes(
                    AdditionalSubtypeUtils.sortSubtypesForSettingsActivity(it.loadEnabledInputMethodSubtypeList())
                )
            )
        }
    }
}
