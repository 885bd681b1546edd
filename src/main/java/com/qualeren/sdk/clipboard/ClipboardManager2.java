package com.qualeren.sdk.clipboard;

import observable.TopicBinding;

/**
 * setClipboard takes a label and the text as two separate strings.
 */
public interface ClipboardManager2 {
    void clear();

    TopicBinding getObservable();

    void setClipboard(String label, String text);
}
