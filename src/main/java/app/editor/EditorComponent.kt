package app.editor

import app.di.AppModule
import app.keyboard.KeyboardComponents

interface EditorComponent {
    fun getPresenter(): EditorStatePresenter

    interface Builder {
        fun keyboardComponents(dependencies: KeyboardComponents): Builder

        fun appModule(module: AppModule): Builder

        fun build(): EditorComponent
    }

    companion object {
        /**
         * Each call builds a separate graph from the given components and an AppModule made by
         * AppModule.instance().
         */
        fun create(components: KeyboardComponents): EditorComponent {
            return DaggerEditorComponent.builder().appModule(AppModule.instance()).keyboardComponents(components).build()
        }
    }
}
