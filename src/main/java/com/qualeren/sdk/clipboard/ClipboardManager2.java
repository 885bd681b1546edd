/*
 * Clipboard contract: set labelled text, clear it, and observe it as a StateFlow.
 */
package com.qualeren.sdk.clipboard;

import kotlinx.coroutines.flow.StateFlow;

public interface ClipboardManager2 {
    void clear();

    StateFlow getObservable();

    void setClipboard(String label, String text);
}
