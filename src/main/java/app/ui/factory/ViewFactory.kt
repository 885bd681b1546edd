/*
 * Declares a factory that yields ReturnButton views, with a builder taking components, an
 * AppModule config and an optional label.
 */
package app.ui.factory

import app.di.AppModule
import app.keyboard.KeyboardComponents
import app.keyboard.ReturnButton

interface ViewFactory {

    fun createView(): ReturnButton

    interface Builder {
        fun setComponents(components: KeyboardComponents): Builder
        fun setConfig(config: AppModule): Builder
        fun setLabel(label: String?): Builder
        fun build(): ViewFactory
    }

    companion object {
        /**
         * Sets the config from AppModule.provideConfig on a builder from ViewFactoryBuilders, then
         * passes the components and the possibly null label through unchanged.
         */
        fun create(components: KeyboardComponents, label: String?): ViewFactory {
            return ViewFactoryBuilders.builder()
                .setConfig(AppModule.provideConfig())
                .setComponents(components)
                .setLabel(label)
                .build()
        }
    }
}
