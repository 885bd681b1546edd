/*
 * Keeps the current clipboard override in a state flow; clear and setClipboard publish new values
 * asynchronously from coroutines launched in a MainScope.
 */
package com.qualeren.sdk.clipboard

import app.keyboard.utils.CoroutineLauncher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow

internal class ClipboardRepositoryImpl : ClipboardManager2 {
    /**
     * Starts with an empty override, so new collectors always receive a value.
     */
    private val observable = MutableStateFlow(ClipboardOverride())
    override fun getObservable(): MutableStateFlow<ClipboardOverride> {
        return observable
    }

    private val scope = MainScope()
    override fun clear() {
        with(CoroutineLauncher) {
            // Clearing publishes a default override, not null.
            scope.launch { getObservable().emit(ClipboardOverride()) }
        }
    }

    override fun setClipboard(description: String?, text: String) {
        with(CoroutineLauncher) {
            scope.launch { getObservable().emit(ClipboardOverride(description, text)) }
        }
    }
}
