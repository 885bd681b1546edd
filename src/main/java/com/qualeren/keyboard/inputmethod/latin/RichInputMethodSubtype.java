package com.qualeren.keyboard.inputmethod.latin;

import android.view.inputmethod.InputMethodSubtype;

/**
 * The keyboard's view of an input method subtype; the raw platform subtype stays reachable.
 */
public final class RichInputMethodSubtype {
    private final InputMethodSubtype subtype;

    public RichInputMethodSubtype(final InputMethodSubtype subtype) {
        this.subtype = subtype;
    }

    public InputMethodSubtype getRawSubtype() {
        return subtype;
    }

    @Override
    public String toString() {
        return "RichInputMethodSubtype:" + subtype;
    }
}
