/*
 * Counts code points and builds strings from them, so a surrogate pair counts once and null counts
 * zero.
 */
package com.qualeren.keyboard.inputmethod.latin.common

object StringUtils {
    @JvmStatic
    fun codePointCount(text: CharSequence?): Int =
        if (text == null) 0 else Character.codePointCount(text, 0, text.length)

    @JvmStatic
    fun codePointsToString(codePoints: IntArray): String = String(codePoints, 0, codePoints.size)
}
