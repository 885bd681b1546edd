package com.qualeren.sdk.shop

import androidx.annotation.Keep
import com.qualeren.sdk.MochaSdk
import app.keyboard.utils.AppLog

/**
 * Handles sending words and not letters to the social commerce
 * for relevant product recommendations.
 */
@Keep
class ShopRecommendationsHelper {
    var typedText: CharSequence? = null

    private var lastSentMessage: CharSequence? = null

    /**
     * Call once the message has been sent: forwards the typed text
     * to the shop, unless it is empty or was already sent, and clears it.
     */
    fun messageSent() {
        // Null or empty text, or text equal to the last one sent, is skipped. A skipped text is
        // not cleared.
        if (typedText?.isNotEmpty() == true && lastSentMessage != typedText) {
            AppLog.debug("Send sentence=$typedText")
            MochaSdk.Shop().update(typedText.toString())
            lastSentMessage = typedText
            typedText = null
        }
    }
}
