package themes.ui

import di.AppModule
import app.keyboard.KeyboardComponents

interface ThemesComponent {
    companion object ComponentFactory {
        /**
         * Each call builds a new component from AppModule.get() and the given keyboard components.
         */
        fun create(components: KeyboardComponents): ThemesComponent =
            DaggerThemesComponent.builder()
                .setAnalytics(AppModule.get())
                .setComponents(components)
                .build()
    }

    fun createView(): ThemesPanel

    interface Builder {
        fun setAnalytics(appModule: AppModule): Builder
        fun setComponents(components: KeyboardComponents): Builder
        fun build(): ThemesComponent
    }
}
