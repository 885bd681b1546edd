/*
 * Derives colors from the title color with different alpha percents: 40 for header text, 25 for
 * tint and background, 60 for icons.
 */
package com.qualeren.sdk.search.internal.recents

import com.qualeren.sdk.internal.withAlphaPercent
import com.qualeren.sdk.search.internal.theme.SearchStyles

internal fun titleColor(styles: SearchStyles): Int {
    return styles.titleColor.withAlphaPercent(40)
}

internal fun tintColor(styles: SearchStyles): Int {
    return styles.titleColor.withAlphaPercent(25)
}

internal fun iconColor(styles: SearchStyles): Int {
    return styles.titleColor.withAlphaPercent(60)
}
