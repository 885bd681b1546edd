package com.qualeren.sdk.internal

import m30.g_2
import nt.f_2
import nt.w_2
import o30.b_2
import java.util.Locale

internal class LocalDateTimeJsonAdapter {

    @w_2
    fun toJson(dateTime: g_2): String {
        return dateTime.r(formatter)
    }

    @f_2
    fun fromJson(string: String): g_2 {
        return g_2.Q(string, formatter)
    }

    private companion object {
        /**
         * Built once on first use and shared by both directions. The quoted 'Z' is a literal
         * character in the pattern.
         */
        val formatter: b_2 by lazy {
            b_2.h("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        }
    }
}
