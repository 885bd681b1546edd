/*
 * Packs a URL, the monetisation campaign id and, when stored, the user access id into parameters,
 * then hands them to the signed URL builder with a redirect base. `monetise` always does this for
 * a non-null URL, using the link endpoint. `monetiseIfActivated` only does it after third-party
 * data sharing is accepted.
 */
package com.qualeren.sdk.internal.framework.links

import app.activation.OnboardingPreferences
import com.qualeren.sdk.internal.framework.api.ApiEndpoints
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.security.SignedUrlBuilder

/**
 * Adds campaign tracking ID to a URL
 */
internal class MonetisedUrlBuilder(
    private val clientConfigLoader: ClientConfigRepository,
    private val security: SignedUrlBuilder,
    private val preferences: PreferenceStore,
    private val baseUrls: ApiEndpoints,
    private val activationHistory: OnboardingPreferences,
) {
    private fun buildUrl(
        url: String,
        redirectUrl: String,
    ): String {
        val props =
            mutableMapOf(
                "u" to url,
                "campaign_id" to clientConfigLoader.getCampaignId("monetisation"),
            )
        // The zsb parameter is added only when an access id is stored, so it may be missing from
        // the signed parameters.
        preferences.getUserAccessId()?.let { props["zsb"] = it }

        return security.buildSignedUrl(redirectUrl, props)
    }

    fun monetise(url: String?): String? {
        return url?.let {
            buildUrl(
                url = it,
                redirectUrl = baseUrls.linkUrl,
            )
        }
    }

    fun monetiseIfActivated(url: String): String {
        // If third-party data sharing has not been accepted, the URL is returned unchanged.
        val needsMonetisation = activationHistory.isThirdPartyDataSharingAccepted()

        return if (needsMonetisation) {
            // A configured monetise URL format takes priority over the default redirect endpoint.
            val redirectUrl = clientConfigLoader.getConfig().monetizeUrlFormat ?: baseUrls.linkRedirectUrl
            buildUrl(url = url, redirectUrl = redirectUrl)
        } else {
            url
        }
    }
}
