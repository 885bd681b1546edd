/*
 * Names the channel a Search runs on and offers shared predefined channels through the companion
 * object. As a data class it compares by name, so SearchChannel("keyboard") equals keyboard.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * A named channel for a [Search].
 *
 * @param name The channel name.
 *
 */
@Keep
data class SearchChannel(val name: String) {

    companion object {
        private val defaultChannel = SearchChannel("default")

        private val vibesSdkChannel = SearchChannel("vibes_sdk")

        private val vibesChannel = SearchChannel("vibes")

        private val shopSdkChannel = SearchChannel("shop_sdk")

        private val noneChannel = SearchChannel("none")

        @JvmField
        val keyboard = SearchChannel("keyboard")

        @JvmStatic
        fun defaultChannel(): SearchChannel = defaultChannel

        @JvmStatic
        fun shopSdkChannel(): SearchChannel = shopSdkChannel

        @JvmStatic
        fun vibesChannel(): SearchChannel = vibesChannel

        @JvmStatic
        fun vibesSdkChannel(): SearchChannel = vibesSdkChannel

        @JvmStatic
        fun none(): SearchChannel = noneChannel
    }
}
