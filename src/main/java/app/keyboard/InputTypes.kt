/*
 * Classifies an editor's field by masking inputType and imeOptions into variation, class and
 * action bits and comparing them with Android InputType constants.
 */
package app.keyboard

import android.text.InputType
import android.view.inputmethod.EditorInfo

/**
 * The class bits are not checked here, only the variation and whether any action other than none
 * is requested.
 */
fun EditorInfo.isUriWithAction(): Boolean =
    inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_URI &&
        imeOptions and EditorInfo.IME_MASK_ACTION != EditorInfo.IME_ACTION_NONE

/**
 * Infix and binds tighter than in, so only the masked variation is looked up.
 */
val EditorInfo.isWebVariation: Boolean
    get() = inputType and InputType.TYPE_MASK_VARIATION in webVariations

private val webVariations = listOf(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS,
    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

val EditorInfo.isPasswordInput: Boolean
    get() {
        val variation = inputType and InputType.TYPE_MASK_VARIATION
        val textClass = inputType and InputType.TYPE_MASK_CLASS

        // Text fields match any of the three password variations; number fields match only the
        // numeric password variation. && binds tighter than ||, so each class stays with its own
        // variation test.
        return textClass == InputType.TYPE_CLASS_TEXT
            && variation in passwordVariations

            || textClass == InputType.TYPE_CLASS_NUMBER
            && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }

private val passwordVariations = listOf(
    InputType.TYPE_TEXT_VARIATION_PASSWORD,
    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
    InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
)
