/*
 * Reads the default locale's country and language once, on first access.
 */
package com.qualeren.sdk.gifs.internal

import java.util.Locale

internal class LocaleInfo {
    val country: String by lazy { Locale.getDefault().country }
    val language: String by lazy { Locale.getDefault().language }
}
