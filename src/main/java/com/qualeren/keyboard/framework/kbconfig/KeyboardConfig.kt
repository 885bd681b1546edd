/*
 * Holds the keyboard size and key-border flags read from JSON; each field is nullable and has a
 * default used when its key is absent.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyboardConfig(
    @param:Json(name = "keyboardSize") val keyboardSize: String? = "s",
    @param:Json(name = "keyBordersFeatureEnabled") val keyBordersFeatureEnabled : Boolean? = false,
    @param:Json(name = "startWithKeyBordersEnabled") val startWithKeyBordersEnabled : Boolean? = false,
)
