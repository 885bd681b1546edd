/*
 * Marks an editor as a messaging field by asking each matcher in turn. It returns the messaging
 * context on the first match, or null when none match.
 */
package com.qualeren.sdk.internal.framework.ime.messaging

import android.view.inputmethod.EditorInfo
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.KeyboardContextRule

internal class MessagingContextRule(
    private val matchers: List<MessagingMatcher> = listOf(SnapchatMatcher(), InstagramMatcher(), GenericMessagingMatcher()),
) : KeyboardContextRule {
    override fun process(editorInfo: EditorInfo): KeyboardContext? {
        // Order only decides which matcher answers first, since every match gives the same result.
        for (matcher in matchers) {
            val isApplicable = matcher.matches(editorInfo.imeOptions, editorInfo.inputType, editorInfo.packageName)

            if (isApplicable) {
                return KeyboardContext.MESSAGING
            }
        }

        return null
    }
}
