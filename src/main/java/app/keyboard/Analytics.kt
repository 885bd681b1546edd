package app.keyboard

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider

/**
 * Gives the keyboard's input method manager and its language list.
 */
interface Analytics {
    fun provideInputMethodManager(): RichInputMethodManager

    fun provideSubtypes2(): ImeLanguagesProvider
}
