package app.consent

import kotlinx.coroutines.flow.StateFlow

/**
 * What the data-collection consent screen asks of its presenter.
 */
interface CollectDataPresenterApi {
  val state: StateFlow<CollectDataUiState>

  fun onCreate()

  fun onPrivacyPolicyReadToggled()

  fun onDataCollectionToggled()

  fun onThirdPartySharingToggled()

  fun onContinue()

  fun onAllAllowedToggled()

  fun openPrivacyPolicy()

  fun openTerms()
}
