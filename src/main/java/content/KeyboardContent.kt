package content

import android.content.Context
import app.keyboard.Editor
import app.keyboard.ViewsHandler
import com.qualeren.keyboard.framework.KeyboardHost
import keyboard.SuggestionSource

/**
 * The keyboard's own content: what is typed through [editor]. It is the primary suggestion source
 * (KeyboardComponent.suggestionSources()); no caller reads a member of it yet.
 */
class KeyboardContent(
    private val editor: Editor,
    private val viewsHandler: ViewsHandler,
    private val context: Context,
    private val keyboardHost: KeyboardHost,
) : SuggestionSource
