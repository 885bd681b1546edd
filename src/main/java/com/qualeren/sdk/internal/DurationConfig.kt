package com.qualeren.sdk.internal

import m30.d_2

object DurationConfig {
    /**
     * Created once, when DurationConfig is first accessed, and shared by all readers.
     */
    val duration: d_2 = d_2.m(10L)
}
