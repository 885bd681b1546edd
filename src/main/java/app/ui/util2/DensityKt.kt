package app.ui.util2

import p3.e_2
import p3.l_2
import p3.s_2

/**
 * Unit conversion extensions for [e_2].
 */

fun e_2.toSpSize(value: Int): Long = D(value)

fun e_2.roundToPx(value: Long): Int = A0(value)

fun e_2.toIntSize(size: Long): Long =
    s_2.a(U(l_2.e(size)), U(l_2.d(size)))
