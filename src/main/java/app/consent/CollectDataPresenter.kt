/*
 * Keeps the consent screen's state in a MutableStateFlow and records the user's final choices.
 * onCreate seeds that state from the user's country: "us" gets a single all-consent toggle that
 * starts on, and any other country gets separate privacy, collection and sharing toggles with
 * allAllowed off. Each handler changes flags and then runs withDerivedFlags, which forces flags,
 * sets Continue and recomputes allAllowed, so every published state goes through it. onContinue
 * reads the latest state, writes it to the onboarding preferences and reports it to analytics as a
 * small JSON string.
 */
package app.consent

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.activation.OnboardingPreferences
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CollectDataPresenter(
  private val analytics: SettingsStore,
  private val activationHistory: OnboardingPreferences,
  private val showDataCollectionOption: () -> Boolean,
  private val userCountry: () -> String,
) : CollectDataPresenterApi {
  /**
   * Changed only through update, so each change applies to the latest value.
   */
  private val mutableState =
    MutableStateFlow(
      CollectDataUiState(),
    )
  override val state: StateFlow<CollectDataUiState> = mutableState.asStateFlow()

  override fun onCreate() {
    // The country is compared after lowercasing with Locale.ROOT, so "US" matches too. For "US",
    // allAllowed and the single toggle start true, and withDerivedFlags then sets all three flags
    // true and enables Continue. For "DE", the flags keep their current values.
    mutableState.update { current ->
      val country = userCountry()
      val isUnitedStates = country.lowercase(Locale.ROOT) == "us"
      current.copy(
        showPrivacyPolicyToggle = country.lowercase(Locale.ROOT) != "us",
        showDataCollectionOption = showDataCollectionOption(),
        showDataCollectionToggle = country.lowercase(Locale.ROOT) != "us",
        showThirdPartySharingToggle = country.lowercase(Locale.ROOT) != "us",
        allAllowed = country.lowercase(Locale.ROOT) == "us",
        showSingleConsentAllToggle = isUnitedStates,
      ).withDerivedFlags()
    }
    // Logs one screen view per onCreate call.
    analytics.setMode(
      AnalyticsEvent.FACTORY.screenShownWithExtra(
        AnalyticsScreen.FACTORY.collectData(),
      ),
    )
  }

  override fun onPrivacyPolicyReadToggled() {
    // While the single toggle is shown and allAllowed is true, withDerivedFlags forces a flipped
    // flag back on, so in that mode a single flag can't be turned off here.
    mutableState.update { current ->
      current
        .copy(
          privacyPolicyRead = !current.privacyPolicyRead,
        ).withDerivedFlags()
    }
  }

  override fun onDataCollectionToggled() {
    mutableState.update { it.copy(dataCollectionAllowed = !it.dataCollectionAllowed).withDerivedFlags() }
  }

  override fun onThirdPartySharingToggled() {
    mutableState.update { it.copy(thirdPartySharingAllowed = !it.thirdPartySharingAllowed).withDerivedFlags() }
  }

  override fun onContinue() {
    // Collection consent counts only when the option is offered. For example,
    // dataCollectionAllowed=true with the option hidden stores share=false. Third-party sharing is
    // stored as it is.
    val share = showDataCollectionOption() && state.value.dataCollectionAllowed
    val thirdParty = state.value.thirdPartySharingAllowed
    activationHistory.setAskedAboutDataCollection(true)
    activationHistory.setDataCollectionAccepted(share)
    activationHistory.setThirdPartyDataSharingAccepted(thirdParty)
    val screen = AnalyticsScreen.FACTORY.collectData()
    // share=true and thirdParty=false format to {"share":1,"3rdp":0}; Locale.ROOT keeps the digits
    // ASCII.
    analytics.setMode(
      AnalyticsEvent.FACTORY.buttonTapped(
        "continue",
        screen,
        """{"share":%d,"3rdp":%d}""".format(Locale.ROOT, share.toInt(), thirdParty.toInt()),
      ),
    )
    // The same JSON is also stored under "data_consent".
    analytics.putString2(
      "data_consent",
      """{"share":%d,"3rdp":%d}""".format(Locale.ROOT, share.toInt(), thirdParty.toInt()),
    )
  }

  override fun onAllAllowedToggled() {
    mutableState.update { current ->
      val nextValue = !current.allAllowed
      current
        .copy(
          allAllowed = nextValue,
          privacyPolicyRead = nextValue,
          dataCollectionAllowed = nextValue,
          thirdPartySharingAllowed = nextValue,
        ).withDerivedFlags()
    }
  }

  override fun openPrivacyPolicy() {
    analytics.setMode(
      AnalyticsEvent.FACTORY.buttonTapped("privacy", AnalyticsScreen.FACTORY.collectData()),
    )
  }

  override fun openTerms() {
    analytics.setMode(
      AnalyticsEvent.FACTORY.buttonTapped("terms", AnalyticsScreen.FACTORY.collectData()),
    )
  }

  private fun CollectDataUiState.withDerivedFlags(): CollectDataUiState {
    // While the single all-toggle is shown and allAllowed is true, all three flags are forced on.
    // With separate toggles, each flag keeps its own value.
    val forced = allAllowed && showSingleConsentAllToggle
    val privacyPolicyRead = this.privacyPolicyRead || forced
    val dataCollectionAllowed = this.dataCollectionAllowed || forced
    val thirdPartySharingAllowed = this.thirdPartySharingAllowed || forced
    // Continue depends only on privacyPolicyRead. allAllowed is rebuilt from the flags, so setting
    // them one by one can turn it on. Data collection is not required while the option is hidden:
    // read=true, collection=false and sharing=true with the option hidden give allAllowed=true.
    return copy(
      privacyPolicyRead = privacyPolicyRead,
      dataCollectionAllowed = dataCollectionAllowed,
      thirdPartySharingAllowed = thirdPartySharingAllowed,
      continueButtonEnabled = privacyPolicyRead,
      allAllowed =
        privacyPolicyRead &&
          (dataCollectionAllowed || !this@CollectDataPresenter.showDataCollectionOption()) &&
          thirdPartySharingAllowed,
    )
  }

  /**
   * Encodes each consent as 1 or 0 for the JSON payloads.
   */
  private fun Boolean.toInt(): Int = if (this) 1 else 0

  private companion object
}
