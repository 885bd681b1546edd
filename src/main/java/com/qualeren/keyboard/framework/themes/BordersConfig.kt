package com.qualeren.keyboard.framework.themes

import android.content.Context
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfigJsonAdapter
import com.squareup.moshi.Moshi

/**
 * Whether the keyboard config (assets/KBConfig.json, keyBordersFeatureEnabled) lets the user
 * switch key borders on and off.
 */
fun areBordersConfigurable(context: Context): Boolean {
    val json = context.assets.open("KBConfig.json").bufferedReader().use { it.readText() }
    return KeyboardConfigJsonAdapter(Moshi.Builder().build()).fromJson(json)?.keyBordersFeatureEnabled == true
}
