/*
 * Declares a component that hands out the keyboard components holder, plus a builder for it. The
 * companion's create feeds the builder the app container's module and the given keyboard
 * components, then builds.
 */
package app.keyboard.theme

import app.core.AppModule
import app.di.AppContainer
import app.keyboard.KeyboardComponents
import app.keyboard.components.KeyboardComponentsHolder

interface KeyboardThemeComponents {
    fun getComponents(): KeyboardComponentsHolder

    companion object {
        fun create(keyboardComponents: KeyboardComponents): KeyboardThemeComponents =
            KeyboardThemeComponentsBuilder.builder()
                .setComponentsConfig(AppContainer.appModule())
                .setKeyboardComponents(keyboardComponents)
                .build()
    }

    /**
     * Each setter returns a Builder, so create can chain them before calling build.
     */
    interface Builder {
        fun setComponentsConfig(config: AppModule): Builder
        fun setKeyboardComponents(components: KeyboardComponents): Builder
        fun build(): KeyboardThemeComponents
    }
}
