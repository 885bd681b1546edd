package app.consent

/**
 * The consent screen's toggles and which of them are shown.
 */
data class CollectDataUiState(
  val showPrivacyPolicyToggle: Boolean = true,
  val showDataCollectionOption: Boolean = true,
  val showDataCollectionToggle: Boolean = true,
  val showThirdPartySharingToggle: Boolean = true,
  val showSingleConsentAllToggle: Boolean = false,
  val privacyPolicyRead: Boolean = false,
  val dataCollectionAllowed: Boolean = false,
  val thirdPartySharingAllowed: Boolean = false,
  val allAllowed: Boolean = false,
  val continueButtonEnabled: Boolean = false,
)
