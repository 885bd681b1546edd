/*
 * Decides whether an editor is a browser field, returning INCOGNITO or BROWSER, or null so that a
 * later rule can decide. A field qualifies in one of two ways. The first is a plain-text URI field
 * that sets an action, in an app not on the excluded list. The second is a field in a listed
 * browser package that is not a web text, e-mail or password variation and does not opt out of
 * personalized learning.
 */
package com.qualeren.sdk.internal.framework.ime

import android.os.Build
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.KeyboardContextRule
import com.qualeren.sdk.internal.SupportedAppsRegistry

internal class BrowserContextRule : KeyboardContextRule {
    override fun process(editorInfo: EditorInfo): KeyboardContext? {
        val typeValue = editorInfo.inputType
        val optionsValue = editorInfo.imeOptions
        val classTextMatch = isClassText(typeValue)
        // Any package missing from the excluded list passes, so this check alone does not require
        // a known browser.
        val browserPackageMatch = !SupportedAppsRegistry.instance.getExcludedApps().contains(editorInfo.packageName)
        val secureInputMatch = isSecureVariation(typeValue, optionsValue)

        val isBrowserSecureInputMatch = classTextMatch && secureInputMatch && browserPackageMatch
        val isBrowserKnownField = isBrowserEditor(editorInfo)
        return if (isBrowserSecureInputMatch || isBrowserKnownField) {
            // Only the URI path can reach INCOGNITO, because isBrowserEditor rejects fields
            // carrying the no-learning flag. Below API O this check is always false, so the result
            // there is BROWSER.
            if (isNoPersonalizedLearning(optionsValue)) {
                KeyboardContext.INCOGNITO
            } else {
                KeyboardContext.BROWSER
            }
        } else {
            null
        }
    }

    companion object {
        private val variationList = listOf(InputType.TYPE_TEXT_VARIATION_URI)
    }

    /**
     * Example: TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_URI with IME_ACTION_GO passes. The same field
     * with no action set masks to IME_ACTION_NONE and fails.
     */
    private fun isSecureVariation(inputType: Int, imeOptions: Int): Boolean = variationList.contains(getVariation(inputType)) && !isBasicVariation(imeOptions)

    private fun isBrowserEditor(info: EditorInfo): Boolean {
        // fields that opt out of personalized learning are never treated as browser fields
        val isNoLearningField = info.imeOptions and EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING != 0
        if (isNoLearningField) {
            return false
        }

        // list of browser packages
        val browserPackages = SupportedAppsRegistry.instance.getBrowserPackages()

        // the variation must not be web text, web e-mail or web password
        val variation = info.inputType and InputType.TYPE_MASK_VARIATION
        val allowedInputType = variation != InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT &&
            variation != InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS &&
            variation != InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD

        // a listed package with an allowed input type counts as a browser
        val packageIsBrowser = browserPackages.contains(info.packageName) && allowedInputType

        return packageIsBrowser
    }

    /**
     * The argument is imeOptions, not an input type. Only the action bits are compared, so flags
     * such as IME_FLAG_NO_EXTRACT_UI do not affect the result.
     */
    private fun isBasicVariation(variation: Int): Boolean = variation and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_NONE

    private fun isNoPersonalizedLearning(flags: Int): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && flags and EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING != 0
}
