/*
 * Hands out two shared function objects that query the Mocha SDK each time they are invoked: one
 * reads the onboarding interstitial advert, and the other requests a fullscreen advert controller.
 */
package app.onboarding

import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.adverts.NimbusAdvertController
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert

object AdFactories {

    fun fullscreenAdFactory(): () -> NimbusAdvertController = FullscreenAdFactory.instance

    fun onboardingAdFactory(): () -> NimbusFullscreenAdvert = OnboardingAdFactory.instance

    private class OnboardingAdFactory private constructor() : () -> NimbusFullscreenAdvert {

        override fun invoke(): NimbusFullscreenAdvert {
            return MochaSdk.Adverts().onboardingInterstitialAd
        }

        companion object {
            /**
             * The private constructor makes this the only instance, so every onboardingAdFactory()
             * call returns the same function object.
             */
            val instance = OnboardingAdFactory()
        }
    }

    private class FullscreenAdFactory private constructor() : () -> NimbusAdvertController {
        override fun invoke(): NimbusAdvertController = MochaSdk.Adverts().newFullscreenAdvertController()

        companion object {
            val instance = FullscreenAdFactory()
        }
    }
}
