/*
 * A vibes editor button that also highlights itself when the current editor offers no vibe
 * capability, and on click hands the lazily created presenter to the keyboard host.
 */
package app.vibes

import app.camera.mode.BaseEditorButton
import app.keyboard.BaseItemView
import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import com.qualeren.keyboard.framework.KeyboardHost
import editor.mime.EditorCapabilityProvider
import dagger.Lazy

internal abstract class VibesBaseScreen(
    private val editor: Editor,
    private val vibesCapabilityResolver: EditorCapabilityProvider,
    private val presenter: Lazy<*>,
    private val navigator: KeyboardHost,
    lifecycleOwner: LifecycleOwner,
) : BaseEditorButton(editor, presenter, navigator, lifecycleOwner) {
    override fun refreshState() {
        super.refreshState()
        val editorInfo = editor.currentEditorInfo()
        // A highlight already set by super.refreshState is kept; otherwise a null capability for
        // the current editor info turns it on.
        isHighlighted = isHighlighted ||
            vibesCapabilityResolver.buildCapability(editorInfo) == null
    }

    override fun performClick() {
        // The cast fails at click time if the lazy value is not a BaseItemView.
        navigator.setConfig(presenter.get() as BaseItemView)
    }
}
