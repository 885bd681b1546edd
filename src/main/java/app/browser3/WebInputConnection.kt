/*
 * Gives the app keyboard an editable buffer whose edits are forwarded into the focused web page
 * field. The forwarded calls are onTextAdded and onBackspaceClicked, defined by the injected
 * keyboard script. The Done action becomes onEnterClicked, and every buffer change is reported to
 * the keyboard handler.
 */
package app.browser3

import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.webkit.WebView

class WebInputConnection(
    private val webView: WebView,
    private val keyboardHandler: KeyboardHandler
) : BaseInputConnection(webView, true) {
    private val editableDelegate =
        object : SpannableStringBuilder() {
            // Mirrors each edit of the IME buffer into the focused web input.
            override fun replace(
                start: Int,
                end: Int,
                tb: CharSequence?
            ): SpannableStringBuilder {
                super.replace(start, end, tb)
                val deleteCount = end - start
                val addedCount = tb?.length ?: 0
                // A pure insert of several characters sends them all plus a trailing space, so
                // committing "hello" sends 'hello '. A net growth sends only the buffer's last
                // character, so "hel" replaced by "hell" sends 'l'. A net shrink sends one
                // backspace whatever the amount, and equal counts send nothing.
                when {
                    deleteCount == 0 && addedCount > 1 -> evaluateScript(webView, "onTextAdded('${tb.escapeSequence().withTrailingSpace()}')")
                    deleteCount < addedCount -> evaluateScript(webView, "onTextAdded('${this.lastOrNull().escapeCharacter()}')")
                    deleteCount > addedCount -> evaluateScript(webView, "onBackspaceClicked()")
                }
                keyboardHandler.onEditableChanged()
                return this
            }

            override val length: Int
                get() = super.length

            override fun get(index: Int): Char {
                return super.get(index)
            }

            // Escapes backslash, quote and line breaks so the text fits inside the single-quoted
            // script literal; for example, it's becomes it\'s.
            private fun CharSequence?.escapeSequence(): String {
                if (isNullOrEmpty()) {
                    return this.toString()
                }
                return toString()
                    .replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r")
            }

            private fun Char?.escapeCharacter(): String {
                return when (this) {
                    '\'' -> {
                        "\\'"
                    }
                    '\\' -> {
                        "\\\\"
                    }
                    '\n' -> {
                        "\\n"
                    }
                    '\r' -> {
                        "\\r"
                    }
                    else -> {
                        "$this"
                    }
                }
            }

            // Leaves text that already ends in a space unchanged.
            private fun String.withTrailingSpace(): String {
                return if (lastOrNull() != ' ') {
                    "$this "
                } else {
                    this
                }
            }
        }

    private fun evaluateScript(
        view: WebView,
        script: String
    ) {
        view.evaluateJavascript(script, null)
    }

    override fun getEditable(): Editable {
        return editableDelegate
    }

    /**
     * Accepts every cursor update request without sending any cursor data.
     */
    override fun requestCursorUpdates(cursorUpdateMode: Int): Boolean {
        return true
    }

    override fun performEditorAction(actionCode: Int): Boolean {
        // Runs the page's submit logic before the default action handling.
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            evaluateScript(webView, "onEnterClicked();")
        }
        return super.performEditorAction(actionCode)
    }

    override fun deleteSurroundingText(
        beforeLength: Int,
        afterLength: Int
    ): Boolean {
        // Each call forwards exactly one backspace to the page, whatever lengths are requested.
        evaluateScript(webView, "onBackspaceClicked()")
        return super.deleteSurroundingText(beforeLength, afterLength)
    }
}
