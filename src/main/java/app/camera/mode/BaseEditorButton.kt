/*
 * Sets a keyboard action button's highlight from the focused editor's input type, and hands the
 * lazily supplied presenter to the keyboard host when the button is tapped. An observer registered
 * in init re-runs refreshState on restart and on each editor-info update. setInputActive stores
 * the flag and then re-runs refreshState as well. While input is inactive the button stays
 * highlighted whatever the field type.
 */
package app.camera.mode

import dagger.Lazy
import android.text.InputType
import app.keyboard.ActionButton
import app.keyboard.BaseItemView
import app.keyboard.BaseView
import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import app.keyboard.utils.AppLog
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.keyboard.inputmethod.latin.settings.Settings

internal abstract class BaseEditorButton(
    private val editor: Editor,
    private val presenter: Lazy<*>,
    private val navigator: KeyboardHost,
    lifecycleOwner: LifecycleOwner
) : ActionButton() {

    private var inputActive = false

    private val lifecycleListener = object : BaseView {
        override fun onRestart() {
            AppLog.debug("onRestart [${this@BaseEditorButton.hashCode()}] ${this@BaseEditorButton}")
            refreshState()
        }

        override fun onUpdateEditorInfo() {
            AppLog.debug("onUpdateEditorInfo [${this@BaseEditorButton.hashCode()}] ${this@BaseEditorButton}")
            refreshState()
        }
    }

    init {
        AppLog.debug("init Generic button created [${hashCode()}] $this")
        // The observer is added during construction, so lifecycle callbacks can call refreshState
        // as soon as this constructor finishes.
        lifecycleOwner.addObserver(lifecycleListener)
    }

    protected open fun refreshState() {
        AppLog.debug("checkStatus [${hashCode()}]")
        if (!inputActive) {
            isHighlighted = true
            return
        }
        val editorInfo = editor.getEditorInfo()
        // Only the class bits are compared, so a number field carrying flags such as
        // TYPE_NUMBER_FLAG_DECIMAL still equals TYPE_CLASS_NUMBER; a null editor info gives 0,
        // which matches neither class.
        val editorInfoInputType = editorInfo?.inputType?.and(InputType.TYPE_MASK_CLASS) ?: 0

        // Number and phone fields always qualify; other fields only when the setting allows it
        val highlighted = Settings.getInstance().current.inputTypeSettings.enabledForAll ||
            editorInfoInputType == InputType.TYPE_CLASS_NUMBER ||
            editorInfoInputType == InputType.TYPE_CLASS_PHONE
        isHighlighted = highlighted
    }

    protected fun setInputActive(value: Boolean) {
        inputActive = value
        refreshState()
    }

    override fun performClick() {
        // presenter.get() is cast without a check, so a presenter that is not a BaseItemView
        // throws ClassCastException here.
        navigator.setConfig(presenter.get() as BaseItemView)
    }
}
