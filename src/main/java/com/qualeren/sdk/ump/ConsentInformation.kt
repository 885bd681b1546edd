package com.qualeren.sdk.ump

import kotlinx.coroutines.flow.StateFlow

/**
 * The consent state kept by the SDK: whether ads may be requested, and whether the privacy
 * options entry point must be shown.
 */
interface ConsentInformation {
    val canRequestAdsFlow: StateFlow<Boolean>
    val privacyOptionsFlow: StateFlow<Boolean>
}
