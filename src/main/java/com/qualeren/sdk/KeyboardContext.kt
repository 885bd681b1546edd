package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * The kind of editor the keyboard is typing into.
 */
@Keep
enum class KeyboardContext { NONE, BROWSER, MESSAGING, PASSWORD, INCOGNITO }
