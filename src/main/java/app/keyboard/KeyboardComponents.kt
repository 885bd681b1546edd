package app.keyboard

import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider

/**
 * Per-keyboard service locator handed to the toolbar buttons, panels and their components.
 * The IME's component (app.di.KeyboardComponent) adds the members that need the keyboard engine.
 */
interface KeyboardComponents {
    fun viewsHandler(): ViewsHandler

    fun editor(): Editor

    fun keyboardHost(): KeyboardHost

    fun languagesProvider(): ImeLanguagesProvider
}
