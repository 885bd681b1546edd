package com.qualeren.sdk.adverts

import android.content.Context
import androidx.annotation.Keep
import ads.AdClickedListener
import com.adsbynimbus.NimbusAdManager
import com.qualeren.sdk.adverts.di.DaggerAdvertsComponent
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.ump.ConsentManager
import java.net.URLEncoder

/**
 * A class for creating and maintaining an instance of the Mocha Adverts SDK
 *
 * @param campaignID the campaign ID for your organisation
 * @param clientConfigLoader the [ClientConfigRepository] the advert config is read from
 */
@Keep
public class MochaAdvertsSdk internal constructor(
    private val context: Context,
    private val campaignID: String,
    private val clientConfigLoader: ClientConfigRepository,
    private val userId: String,
    nimbusAdsInitializer: NimbusSdkInitializer,
) {
    init {
        // Runs once per instance, at construction, before any controller can be created.
        nimbusAdsInitializer.initialize()
    }

    /**
     * Created on first controller creation and then shared by every controller from this instance.
     */
    private val adManager: NimbusAdManager by lazy { NimbusAdManager() }

    private var formattedAdServerUrl: String? = null

    /**
     * The first non-null result is cached for this instance's lifetime, so later changes to the
     * configured format are ignored. A missing format returns null without caching, so the next
     * call tries again.
     */
    private fun buildAdServerUrl(): String? {
        val cachedAdServerUrl = formattedAdServerUrl
        if (cachedAdServerUrl != null) return cachedAdServerUrl

        val nimbusAdServerUrl = clientConfigLoader.getConfig().adServerUrlFormat ?: return null
        val nullableSDKLoader = SdkComponents.frameworkComponent.apiKey
        val encodedCampaignId = nullableSDKLoader
            .let { URLEncoder.encode(it, "UTF-8") }
        // The campaign ID is URL-encoded but userId is appended as is. For example,
        // "/ads/[[CAMPAIGN_ID]]?v=2" with campaign "a b" and user "u1" gives
        // "/ads/a+b?v=2&userId=u1".
        return nimbusAdServerUrl.replace("[[CAMPAIGN_ID]]", encodedCampaignId)
            .let {
                // Uses "&" if the format already has a query string, otherwise starts one with
                // "?".
                if (it.contains("?")) {
                    "$it&userId=$userId"
                } else {
                    "$it?userId=$userId"
                }
            }
            .also { formattedAdServerUrl = it }
    }

    /**
     * Returns the [AdClickedListener] given when the SDK was created.
     *
     * @return the ad clicked listener.
     */
    public val adClickedListener: AdClickedListener
        get() = SdkComponents.advertsComponent.repository

    /**
     * Returns the above keyboard Nimbus Ad config based on the client config loader.
     * Its enabled flag indicates if the Nimbus ad should be shown above the keyboard.
     *
     * @return AboveKeyboardAdvert object, disabled if there is no above keyboard ad server config.
     */
    val nimbusAdAboveKbConfig: AboveKeyboardAdvert
        get() {
            val config = clientConfigLoader.getConfig().advertsConfig
            val adConfig = config?.nimbusAboveKb
            // A config that is present but has a null enabled flag still yields a named advert,
            // just a disabled one.
            return if (adConfig != null) {
                AboveKeyboardAdvert(
                    enabled = adConfig.enabled == true,
                    name = NIMBUS_AD_ABOVE_KEYBOARD_NAME,
                    type = "banner",
                    refreshRate = adConfig.refreshRateSeconds,
                )
            } else {
                AboveKeyboardAdvert(
                    enabled = false,
                    name = null,
                    type = null,
                    refreshRate = null,
                )
            }
        }

    /**
     * Returns the fullscreen Nimbus Ad config.
     *
     * @return NimbusFullscreenAdvert object or an empty object with a probability of 0 based on the
     * fullscreen ad server config using the client config loader.
     */
    val nimbusFullscreenAdvert: NimbusFullscreenAdvert
        get() {
            val config = clientConfigLoader.getConfig().advertsConfig

            // A fullscreen config without a probability falls back to 0.
            return config?.nimbusFullscreen?.let {
                NimbusFullscreenAdvert(
                    probability = it.probability ?: 0f,
                    name = NIMBUS_AD_FULLSCREEN_NAME,
                )
            } ?: NimbusFullscreenAdvert(
                probability = 0f,
                name = "",
            )
        }

    /**
     * Gets the onboarding interstitial ad.
     *
     * This ad becomes available to show as soon as the ads server url is fetched from the client config.
     * Fullscreen ads probability, from the client config, does not apply for the onboarding interstitial ad.
     *
     * @return NimbusFullscreenAdvert object or an empty object with a probability of 0.
     */
    public val onboardingInterstitialAd: NimbusFullscreenAdvert
        get() {
            val nimbusAdServerUrl = clientConfigLoader.getConfig().adServerUrlFormat

            // Probability is fixed at 1 whenever a URL format exists. The fullscreen probability
            // is never consulted here.
            return nimbusAdServerUrl?.let {
                NimbusFullscreenAdvert(
                    probability = 1f,
                    name = ONBOARDING_INTERSTITIAL_NAME,
                )
            } ?: NimbusFullscreenAdvert(
                probability = 0f,
                name = "",
            )
        }

    /**
     * Returns a SocialHubListAdvert based on the Social Hub ad server config using the client config loader.
     *
     * @return SocialHubListAdvert object or null if the social hub ad server config is not in the clientConfigLoader.
     */
    public val socialHubListAdvert: SocialHubListAdvert?
        get() {
            val socialHubConfig = clientConfigLoader
                .getConfig().advertsConfig?.socialHub
            // refreshRate is always null here, whatever the social hub config holds.
            return socialHubConfig?.let {
                SocialHubListAdvert(
                    name = socialHubConfig.name,
                    type = socialHubConfig.type,
                    placementStart = socialHubConfig.placementStart,
                    placementStep = socialHubConfig.placementStep,
                    refreshRate = null,
                )
            }
        }

    public val umpInteractor: ConsentManager
        get() = SdkComponents.umpComponent.consentManager()

    /**
     * Creates a new above-keyboard advert controller
     */
    public fun newAboveKeyboardAdvertController(): NimbusAdvertController {
        // The URL argument is null whenever no URL format is configured.
        return NimbusAdvertController(
            adManager,
            nimbusAdAboveKbConfig,
            buildAdServerUrl(),
        )
    }

    /**
     * Creates a new fullscreen advert controller
     */
    public fun newFullscreenAdvertController(): NimbusAdvertController {
        return NimbusAdvertController(
            adManager,
            nimbusFullscreenAdvert,
            buildAdServerUrl(),
        )
    }

    /**
     * Creates a new onboarding ad controller
     */
    public fun newOnboardingInterstitialAdController(): NimbusAdvertController {
        return NimbusAdvertController(
            adManager,
            onboardingInterstitialAd,
            buildAdServerUrl(),
        )
    }

    /**
     * Creates a new social hub ad controller, or null if there is no social hub advert
     */
    public fun newSocialHubAdvertController(): NimbusAdvertController? {
        // No social hub config means no controller, so callers must handle null.
        return socialHubListAdvert?.let {
            NimbusAdvertController(
                adManager,
                it,
                buildAdServerUrl(),
            )
        }
    }

    public companion object {
        /**
         * Creates a Mocha Adverts SDK Implementation with given the [campaignId]
         * and context.
         *
         * @param campaignId the campaign ID for your organisation.
         * @param clientConfigLoader the [ClientConfigRepository] the advert config is read from
         *
         */
        internal fun createSdk(
            campaignId: String,
            context: Context,
            adClickedListener: AdClickedListener,
            clientConfigLoader: ClientConfigRepository,
            userId: String,
        ): MochaAdvertsSdk {
            // Each call replaces the shared advertsComponent. The adClickedListener getter of
            // every instance then reads from the most recently created component.
            val sdkComponents = SdkComponents

            sdkComponents.advertsComponent =
                DaggerAdvertsComponent.builder()
                    .create(
                        context, clientConfigLoader, adClickedListener,
                        campaignId, userId,
                    )

            // The instance comes from the new component, which supplies its constructor arguments.
            return sdkComponents.advertsComponent.sdk
        }

        private const val NIMBUS_AD_ABOVE_KEYBOARD_NAME = "nimbus-ad-above-keyboard"
        private const val NIMBUS_AD_FULLSCREEN_NAME = "nimbus-ad-fullscreen"
        private const val ONBOARDING_INTERSTITIAL_NAME = "onboarding-interstitial"
    }
}
