/*
 * Compares EditorInfo snapshots field by field and extracts the class and variation bits from an
 * input type, for use by the tracker and the context rules.
 */
package com.qualeren.sdk.internal.framework.ime

import android.os.Build
import android.text.InputType
import android.view.inputmethod.EditorInfo

internal fun isEditorInfoChanged(a: EditorInfo?, b: EditorInfo?): Boolean = fieldsDiffer(a, b)

/**
 * hintLocales exists only from API N, and contentMimeTypes only from N_MR1, so each is compared
 * only on those versions. The MIME type arrays are compared by content, not by reference.
 */
private fun fieldsDiffer(a: EditorInfo?, b: EditorInfo?): Boolean = when {
    // Two nulls, or a pair that is equal, count as unchanged. A single null then counts as
    // changed.
    a == b -> false
    a == null || b == null -> true
    else -> a.actionId != b.actionId ||
        a.actionLabel != b.actionLabel ||
        a.extras != b.extras ||
        a.fieldId != b.fieldId ||
        a.fieldName != b.fieldName ||
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && a.hintLocales != b.hintLocales) ||
        a.hintText != b.hintText ||
        a.imeOptions != b.imeOptions ||
        a.initialCapsMode != b.initialCapsMode ||
        a.initialSelEnd != b.initialSelEnd ||
        a.initialSelStart != b.initialSelStart ||
        a.inputType != b.inputType ||
        a.label != b.label ||
        a.packageName != b.packageName ||
        a.privateImeOptions != b.privateImeOptions ||
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && !contentTypesEqual(a.contentMimeTypes, b.contentMimeTypes))
}

// Two missing arrays count as equal
private fun contentTypesEqual(a: Array<String>?, b: Array<String>?): Boolean = a contentEquals b

/** The variation bits of an input type. */
internal fun getVariation(inputType: Int): Int = inputType and InputType.TYPE_MASK_VARIATION

/** Whether the input type's class is plain text. */
internal fun isClassText(inputType: Int): Boolean =
    inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT
