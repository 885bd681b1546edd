/*
 * Holds above-keyboard banner settings; without config, enabled is false and the other fields are
 * null.
 */
package com.qualeren.sdk.adverts

import androidx.annotation.Keep

@Keep
public data class AboveKeyboardAdvert(
    public val enabled: Boolean,
    override val name: String?,
    override val type: String?,
    override val refreshRate: Int?,
) : NimbusAdvertBanner
