package app.browser3

import android.webkit.WebView

/**
 * What the in-keyboard browser and search screens ask of the keyboard: show or hide it for a web
 * field, report edits, and reset or end the search input.
 */
interface KeyboardHandler {
    fun showKeyboard(webView: WebView)
    fun hideKeyboard()
    fun onEditableChanged()
    fun release()
    fun setSearchActive(active: Boolean)
    fun resetInput()
    fun close()
}
