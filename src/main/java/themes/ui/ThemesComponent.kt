/*
 * Declares the Dagger component that yields ThemesPanel; create fills the DaggerThemesComponent
 * builder with the shared AppContainer instance and the given KeyboardComponents, then builds it.
 */
package themes.ui

import app.di.AppContainer
import app.keyboard.KeyboardComponents

interface ThemesComponent {
    companion object ComponentFactory {
        fun create(components: KeyboardComponents): ThemesComponent =
            DaggerThemesComponent.builder()
                .setAnalytics(AppContainer.instance)
                .setComponents(components)
                .build()
    }

    fun createView(): ThemesPanel

    interface Builder {
        fun setAnalytics(appModule: AppContainer): Builder
        fun setComponents(components: KeyboardComponents): Builder
        fun build(): ThemesComponent
    }
}
