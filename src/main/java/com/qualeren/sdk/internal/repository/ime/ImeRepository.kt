package com.qualeren.sdk.internal.repository.ime

import android.view.inputmethod.EditorInfo
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.KeyboardContextRule
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.ime.EditorContextTracker
import javax.inject.Inject

/**
 * Maintains IME input state for the SDK, such as [KeyboardContext].
 */
internal class ImeRepository {
    @Inject internal lateinit var imeContext: EditorContextTracker

    private val stub = ImeStub()

    init {
        SdkComponents.instance.frameworkComponent.inject(this)
    }

    /**
     * Add a [KeyboardContextRule] to the list of active [KeyboardContext]-allow policies.
     */
    fun addRule(rule: KeyboardContextRule) {
        imeContext.addRule(rule)
    }

    /**
     * Check if the current [KeyboardContext] is allowed by the policy.
     */
    fun isActive(): Boolean {
        // The answer comes entirely from the tracker. This repository holds no policy state of its
        // own.
        return imeContext.isCurrentContextAllowed()
    }

    /**
     * Sets the [KeyboardContext]s that are allowed.
     */
    fun setContexts(contexts: Set<KeyboardContext>) {
        // Replaces the whole allowed set instead of adding to it.
        imeContext.setAllowedContexts(contexts)
    }

    /**
     * Updates the current [EditorInfo] and returns the resulting [KeyboardContext].
     */
    fun getKeyboardContext(editorInfo: EditorInfo?): KeyboardContext {
        // This also updates the tracker's editor state, so it is not a pure lookup. The result can
        // be null.
        return imeContext.updateEditorInfo(editorInfo)
    }
}
