package com.qualeren.sdk.ml.internal.framework

import com.qualeren.sdk.ml.internal.SdkRegistry
import nt.m_2
import w20.j0_2
import java.io.File

internal object JsonLoader {
    @JvmStatic
    fun readJson(
        jsonFile: File,
        parser: (m_2) -> Map<Any, Any>
    ): Map<*, *> {
        // Any failure while opening or parsing is reported and returns an empty map instead of
        // throwing.
        return try {
            m_2.Z(j0_2.c(j0_2.i(jsonFile)))
                .use {
                    parser(it)
                }
        } catch (error: Throwable) {
            SdkRegistry.instance.reportError("Failed to load $jsonFile", error)
            emptyMap<Any, Any>()
        }
    }
}
