/*
 * Tracks the editor the keyboard is attached to and works out its KeyboardContext by asking an
 * ordered list of rules. The first non-null answer wins, and NONE is the fallback. Each
 * updateEditorInfo call publishes the result on the context subject. The editor subject fires only
 * when the EditorInfo differs from the last one seen. A caller-set allowed set decides whether the
 * current context may be used.
 */
package com.qualeren.sdk.internal.framework.ime

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.KeyboardContextRule
import com.qualeren.sdk.internal.framework.ime.messaging.MessagingContextRule
import app.keyboard.utils.AppLog
import io.reactivex.subjects.PublishSubject

internal class EditorContextTracker {
    private var lastEditorInfo: EditorInfo? = null

    private val contextSubject = PublishSubject.create<KeyboardContext>()

    val editorInfoSubject = PublishSubject.create<EditorInfo>()

    private var currentContext: KeyboardContext = KeyboardContext.NONE
    /**
     * Until setAllowedContexts is called, only BROWSER is allowed.
     */
    private var allowedContexts: Set<KeyboardContext> = setOf(KeyboardContext.BROWSER)

    /**
     * Order matters here. The app-specific and NONE rules run before the password rule, and a web
     * password field becomes PASSWORD before the browser rule sees it. Rules added through addRule
     * run last.
     */
    private val rules: MutableList<KeyboardContextRule> = mutableListOf(
        KeepAppContextRule(),
        NoneContextRule(),
        PasswordContextRule(),
        MessagingContextRule(),
        BrowserContextRule(),
    )

    fun isCurrentContextAllowed(): Boolean = currentContext in allowedContexts

    /**
     * INCOGNITO and PASSWORD are always removed, so isCurrentContextAllowed is false in those
     * contexts whatever the caller passes.
     */
    fun setAllowedContexts(contexts: Set<KeyboardContext>) {
        allowedContexts = contexts.filter {
            it != KeyboardContext.INCOGNITO && it != KeyboardContext.PASSWORD
        }.toSet()
        AppLog.debug("setAllowedContexts: $allowedContexts")
    }

    fun addRule(rule: KeyboardContextRule) {
        rules.add(rule)
    }

    fun updateEditorInfo(editorInfo: EditorInfo?): KeyboardContext {
        editorInfo?.let(::logEditorInfo)
        // A null after a non-null counts as a change and clears lastEditorInfo, but nothing is
        // emitted for null.
        val didChange = isEditorInfoChanged(lastEditorInfo, editorInfo)
        if (didChange) {
            lastEditorInfo = editorInfo
            editorInfo?.let { editorInfoSubject.onNext(it) }
        }
        // The context is resolved and emitted on every call, even when the editor is unchanged, so
        // subscribers may see repeated values.
        currentContext = editorInfo?.let(::resolveContext) ?: KeyboardContext.NONE
        AppLog.debug("updateEditorInfo = $currentContext")
        contextSubject.onNext(currentContext)
        return currentContext
    }

    fun getContextSubject(): PublishSubject<KeyboardContext> = contextSubject

    private fun resolveContext(info: EditorInfo): KeyboardContext = rules.firstNotNullOfOrNull { it.process(info) } ?: KeyboardContext.NONE

    private fun logEditorInfo(info: EditorInfo) {
        val inputType = info.inputType
        val message = buildString {
            append("inputType packageName=${info.packageName}")
            append(" typeClass=${inputType and InputType.TYPE_MASK_CLASS}")
            append(" typeFlags=${inputType and InputType.TYPE_MASK_FLAGS}")
            append(" typeVariation=${inputType and InputType.TYPE_MASK_VARIATION}")
        }
        AppLog.debug(message)
    }
}
