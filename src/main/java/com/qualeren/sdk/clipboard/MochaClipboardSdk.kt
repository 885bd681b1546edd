package com.qualeren.sdk.clipboard

import androidx.annotation.Keep
import com.qualeren.sdk.clipboard.di.DaggerClipboardComponent
import com.qualeren.sdk.internal.SdkComponents

/**
 * The interface to the clipboard feature.
 */
@Keep
class MochaClipboardSdk internal constructor(private val clipboardRepository: ClipboardManager2) :
    ClipboardManager2 by clipboardRepository {

    /**
     * Each call builds a fresh component, stores it in SdkComponents and returns its clipboardSdk,
     * replacing any component stored earlier.
     */
    companion object {
        /**
         * Gets an instance of [MochaClipboardSdk]
         * @return an instance of [MochaClipboardSdk]
         */
        fun create(): MochaClipboardSdk {
            return SdkComponents.run {
                clipboardComponent = DaggerClipboardComponent.builder()
                clipboardComponent.clipboardSdk
            }
        }
    }
}
