/*
 * Maps a toolbar buttonType string to a new adapter. Each of the four fixed types gets its own
 * adapter class. A type listed in VibeButtonAdapter.vibeTypes gets a vibe adapter, and any other
 * type yields null.
 */
package com.jalbedor.buttons

import app.editor.EditorButtonAdapter
import app.keyboard.KeyboardComponents
import com.jalbedor.browser.BrowserButtonAdapter
import com.jalbedor.sdk.VibeButtonAdapter
import com.jalbedor.tappatext.presentation.button.JalbedorTextButtonAdapter
import com.qualeren.keyboard.themesButton.ThemesButtonAdapter
import java.util.WeakHashMap
import vibe.VibeButtons

/**
 * The adapter that makes the toolbar button for each KBToolbar.json `buttonType`.
 */
object ToolbarButtonAdapters {

    /** The emoji, GIF and sticker buttons of each keyboard come from one panel graph. */
    private val vibeButtons = WeakHashMap<KeyboardComponents, VibeButtons>()

    fun forType(buttonType: String?, components: KeyboardComponents): ToolbarButtonAdapter? = when (buttonType) {
        THEMES -> ThemesButtonAdapter()
        BROWSER -> BrowserButtonAdapter()
        TEXT -> JalbedorTextButtonAdapter()
        CLIPBOARD -> EditorButtonAdapter()
        in VibeButtonAdapter.vibeTypes -> VibeButtonAdapter(buttonType!!, vibeButtons(components))
        else -> null
    }

    /**
     * The map holds its keys weakly: each keyboard's VibeButtons is built once, shared by all its
     * vibe buttons, and dropped when that keyboard becomes unreachable.
     */
    private fun vibeButtons(components: KeyboardComponents): VibeButtons =
        vibeButtons.getOrPut(components) { emoji.KeyboardComponents.create(components).vibeButtons }

    const val THEMES = "themes"
    const val BROWSER = "browser"
    const val TEXT = "text"
    const val CLIPBOARD = "clipboard"
}
