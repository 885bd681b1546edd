package app.theme

import android.content.Context
import app.di.AppContainer

/**
 * Process-wide theme state: the application context themes are built with, and whether the user
 * has changed the theme.
 */
object ThemeSettings {
    private var changed = false

    val context: Context
        get() = AppContainer.instance.getContext()

    fun instance(): ThemeSettings = this

    fun markChanged(isChanged: Boolean) {
        changed = isChanged
    }

    /**
     * True once a theme was chosen (markChanged(true)), so settings that follow the chosen theme
     * apply.
     */
    fun isEnabled(): Boolean = changed
}
