package app.di

import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.keyboard.framework.MochaIME

/**
 * Per-IME provisions: each one is a part the running [MochaIME] holds.
 */
object ImeModule {

    fun provideEditor(ime: MochaIME): Editor = ime.imeEditor

    fun provideKeyboardHost(ime: MochaIME): KeyboardHost = ime.imeKeyboardHost

    fun provideLifecycleOwner(ime: MochaIME): LifecycleOwner = ime.imeLifecycleOwner
}
