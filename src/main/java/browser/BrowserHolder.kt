package browser

import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import component.BrowserComponent

object BrowserHolder {
    /**
     * Must be assigned through initKeyboard before browserKeyboard is read, or access throws.
     */
    lateinit var browserComponent: BrowserComponent
    val browserKeyboard: ActionButton get() = browserComponent.actionButton
    fun initKeyboard(keyboardComponents: KeyboardComponents) {
        browserComponent = BrowserComponent.create(keyboardComponents)
    }

    /**
     * Opens links in the in-keyboard browser of the keyboard the browser was last set up for.
     */
    fun launcher(): BrowserComponent.Launcher = browserComponent.launcher()
}
