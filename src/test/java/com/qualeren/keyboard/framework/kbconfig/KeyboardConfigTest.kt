/*
 * Decodes a KeyboardConfig with Moshi from JSON that sets two of its fields and compares it with
 * the expected value. It then checks that encoding the config and decoding it again gives an equal
 * config.
 */
package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardConfigTest {
    private val adapter = Moshi.Builder().build().adapter(KeyboardConfig::class.java)

    @Test
    fun absentFieldsKeepTheirDefaults() {
        val config = adapter.fromJson("""{"keyboardSize":"l","keyBordersFeatureEnabled":true}""")!!
        assertEquals(KeyboardConfig(keyboardSize = "l", keyBordersFeatureEnabled = true, startWithKeyBordersEnabled = false), config)
        assertEquals(config, adapter.fromJson(adapter.toJson(config)))
    }
}
