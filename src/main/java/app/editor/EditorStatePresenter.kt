/*
 * Ties the clipboard button to the editor through the lifecycle. onStart registers a clipboard
 * listener and applies the current text at once, and onStop removes that listener; the other
 * callbacks only pass through to the base class. A click logs a tap event through the settings
 * store before anything is pasted.
 */
package app.editor

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.clipboard.ClipboardId
import app.clipboard.ClipboardTag
import app.keyboard.BaseView
import app.keyboard.Editor
import app.keyboard.KeyboardPresenterBase
import app.keyboard.LifecycleOwner

/**
 * Presenter for the clipboard button.
 *
 * Its state follows the editor's clipboard text while started, and a click
 * pastes that text into the editor.
 */
class EditorStatePresenter(
    private val editor: Editor,
    lifecycleOwner: LifecycleOwner,
    private val analytics: SettingsStore,
) : KeyboardPresenterBase(), BaseView {

    /**
     * Registration happens during construction, so lifecycle callbacks reach this presenter from
     * the start. The id is set before registering and the tag after.
     */
    init {
        this.id(ClipboardId)
        lifecycleOwner.addObserver(this)
        this.tag(ClipboardTag)
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onAttach() {
        super.onAttach()
    }

    override fun onStop() {
        // Removes the updateState reference added in onStart, so clipboard changes after stop no
        // longer touch isHighlighted.
        editor.removeClipboardListener(::updateState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        editor.addClipboardListener(::updateState)
        // The current text is applied right after registering, so the state is right even if the
        // clipboard never changes while started.
        updateState(editor.getClipboardText())
    }

    override fun onResume() {
        super.onResume()
    }

    private fun updateState(text: String?) {
        // isHighlighted is true for null or empty text, and false for any other text such as "a".
        isHighlighted = text.isNullOrEmpty()
    }

    override fun performClick() {
        analytics.setMode(
            AnalyticsEvent.buttonTapped(
                "clipboard",
                AnalyticsScreen.wallpaperPackScreen()
            )
        )

        // Nothing is committed when the clipboard text is null, but the tap event has still been
        // logged.
        editor.getClipboardText()?.let { editor.commitText(it) }
    }
}
