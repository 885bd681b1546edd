package app.keyboard.utils

/**
 * Work the application runs once at start (see AppContainer.initializers()).
 */
interface Initializer {
    fun onCreate()
}
