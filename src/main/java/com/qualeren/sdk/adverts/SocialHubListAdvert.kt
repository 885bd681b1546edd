/*
 * Holds the social hub list ad's placement start and step, copied from the socialHub config; the
 * SDK leaves refreshRate null.
 */
package com.qualeren.sdk.adverts

import androidx.annotation.Keep

@Keep
public data class SocialHubListAdvert(
    override val name: String?,
    override val type: String?,
    public val placementStart: Int?,
    public val placementStep: Int?,
    override val refreshRate: Int?,
) : NimbusAdvertBanner
