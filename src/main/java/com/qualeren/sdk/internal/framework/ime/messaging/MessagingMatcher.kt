package com.qualeren.sdk.internal.framework.ime.messaging

/**
 * Tells whether an editor field belongs to a messaging app's compose box.
 */
internal interface MessagingMatcher {
    fun matches(imeOptions: Int, inputType: Int, packageName: String): Boolean
}
