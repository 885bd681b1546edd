package com.jalbedor.buttons

import com.qualeren.keyboard.themesButton.ThemesButtonAdapter

/**
 * The adapter that makes the toolbar button for each KBToolbar.json `buttonType`.
 */
object ToolbarButtonAdapters {

    fun forType(buttonType: String?): ToolbarButtonAdapter? = when (buttonType) {
        THEMES -> ThemesButtonAdapter()
        else -> null
    }

    const val THEMES = "themes"
}
